package component;

/**
 * What a home card hears of the home page beyond showing and hiding: the page resumed or paused,
 * or asked its cards to load again. HomeComponentView calls these.
 */
public interface ComponentCallback {
    void onComponentResume();

    void onComponentPause();

    void onComponentRefresh();
}

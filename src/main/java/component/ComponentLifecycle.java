package component;

/**
 * The lifecycle a home card follows on the home page (HomeComponentView gives each step): started
 * and stopped with the page, shown and hidden, resumed and paused, destroyed; onNextPage tells a
 * card that pages its content which page is now shown.
 */
public interface ComponentLifecycle {
    void onStart();

    void onStop();

    void onShow();

    void onHide();

    void onResume();

    void onPause();

    void onDestroy();

    /** Told which page of the card's content is now shown; cards without pages ignore it. */
    default void onNextPage(int page) {
    }
}

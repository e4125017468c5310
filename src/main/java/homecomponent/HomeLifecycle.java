package homecomponent;

/**
 * A home card that follows its being on screen: onShow when the home page shows it, onHide when it
 * leaves the screen. HomeComponentView calls these.
 */
public interface HomeLifecycle {
    void onShow();

    void onHide();
}

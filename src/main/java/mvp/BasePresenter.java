package mvp;

/**
 * A presenter of the model-view-presenter screens. start is called when its view is ready; a
 * presenter with nothing to load at that point keeps the default.
 */
public interface BasePresenter {
    default void start() {
    }
}

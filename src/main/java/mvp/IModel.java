package mvp;

/**
 * The model of a model-view-presenter screen; its presenter releases it in onDestroy.
 */
public interface IModel {
    void onDestroy();
}

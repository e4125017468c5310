package mvp;

/**
 * The presenter of a model-view-presenter screen; its activity or fragment releases it in onDestroy.
 */
public interface IPresenter {
    void onDestroy();
}

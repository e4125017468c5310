package mvp;

/**
 * The view of a model-view-presenter screen (com.selmetix.lib.common.arc.BasePresenter binds to it).
 */
public interface IView {
}

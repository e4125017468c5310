package mvp;

/**
 * A view of the model-view-presenter screens; its presenter hands itself in on creation.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}

package component;

/**
 * Hears the end of a home card model's request: the model it loaded, or onError.
 */
public interface ModelCallback<T> {
    void onSuccess(T model);

    void onError();
}

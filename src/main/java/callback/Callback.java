package callback;

/**
 * The answer of a request: the data, or the failure.
 */
public interface Callback<T> {
    void onSuccess(T data);

    void onError(Throwable throwable);
}

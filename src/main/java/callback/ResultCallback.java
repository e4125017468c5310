package callback;

/**
 * Hears the answer to one request: the result, or an error code. Both do nothing by default.
 */
public interface ResultCallback<T> {
    default void onSuccess(T data) {
    }

    default void onError(int code) {
    }

    /** The result under the name some callers write; hands it on to onSuccess. */
    default void call(T data) {
        onSuccess(data);
    }
}

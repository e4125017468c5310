package callback;

/**
 * Hears the answer to one request: the result, or an error code. Both do nothing by default.
 */
public interface ResultCallback<T> {
    default void onSuccess(T data) {
    }

    default void onError(int code) {
    }

    /** The result under the name StockInfoManager writes; hands it on to onSuccess. */
    default void onResult(T data) {
        onSuccess(data);
    }

    /**
     * An error told by its message (null when there is none) instead of a code, as
     * StockInfoManager reports a failed request; hands it on to onError(int) with -1.
     */
    default void onError(String message) {
        onError(-1);
    }

    /** The result under the name some callers write; hands it on to onSuccess. */
    default void call(T data) {
        onSuccess(data);
    }

    /** An error with its code and message, under the name the login form's callback writes; hands it on to onError(int). */
    default void error(int code, String message) {
        onError(code);
    }

    /**
     * The answer's whole body, before it is read (http.RequestInfo); true when this callback has
     * taken it, so that nothing else is told. By default it is not taken.
     */
    default boolean callJsonStr(String jsonStr) {
        return false;
    }

    /** An error told by its message, under the name the live server's requests use; hands it on to onError(String). */
    default void error(String message) {
        onError(message);
    }
}

package app.api.callback;

/**
 * The outcome of a request: its result, or its error code and message, with the caller's request
 * id and extra.
 */
public interface ResultCallback<T> {
    void onSuccess(T result, int requestId, Object extra);

    void onFailure(String errorCode, String errorMessage, int requestId, Object extra);
}

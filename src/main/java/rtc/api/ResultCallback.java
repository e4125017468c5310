package rtc.api;

/**
 * The result of a live room request: the data on success, or the module, code and message of the
 * error.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}

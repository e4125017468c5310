package datacallback;

/**
 * The answer of one data request: its result, or the request's serial number and error code.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onError(int serialNum, int errCode);
}

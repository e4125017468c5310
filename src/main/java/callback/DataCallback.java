package callback;

/**
 * Hears the answer to one request for data: the data, or an error. An error told by its code and
 * message goes on to error(String) unless overridden, and a login SDK's own failure (its code and
 * message) goes on to error(int, String).
 */
public interface DataCallback<T> {
    void call(T data);

    default void error(String error) {
    }

    default void error(int error, String message) {
        error(message);
    }

    default void onSdkError(int error, int sdkCode, String sdkError) {
        error(error, sdkError);
    }
}

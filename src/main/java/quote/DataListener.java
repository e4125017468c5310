package quote;

/**
 * A {@link callback.DataListener} under the name the stock toolbar uses; its errors come as
 * {@link ErrorInfo}.
 */
public interface DataListener extends callback.DataListener {
    void onErrorReceived(ErrorInfo errorInfo, int serialNum) throws Exception;

    @Override
    default void onErrorReceived(callback.ErrorInfo errorInfo, int serialNum) throws Exception {
        onErrorReceived(ErrorInfo.of(errorInfo), serialNum);
    }
}

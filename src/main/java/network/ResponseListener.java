package network;

/**
 * A {@link callback.DataListener} under the name the money flow presenter uses; its errors come as
 * {@link ErrorInfo}.
 */
public interface ResponseListener extends callback.DataListener {
    void onErrorReceived(ErrorInfo errorInfo, int serialNum) throws Exception;

    @Override
    default void onErrorReceived(callback.ErrorInfo errorInfo, int serialNum) throws Exception {
        onErrorReceived(ErrorInfo.of(errorInfo), serialNum);
    }
}

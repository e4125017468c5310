package quotelistener;

/**
 * A {@link callback.DataListener} under the name the money flow presenters use; its errors come as
 * {@link ErrorInfo}.
 */
public interface DataListener extends callback.DataListener {
    void onErrorReceived(ErrorInfo errorInfo, int serialNum) throws Exception;

    @Override
    default void onErrorReceived(callback.ErrorInfo errorInfo, int serialNum) throws Exception {
        onErrorReceived(ErrorInfo.of(errorInfo), serialNum);
    }
}

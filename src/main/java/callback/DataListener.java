package callback;

/**
 * Hears a quote subscription's replies: masked data of a given data type, pushed updates and
 * errors.
 */
public interface DataListener {
    boolean onMaskDataReceived(int serialNum, Object data, int dataType) throws Exception;

    void onSubDataRecived(Object data) throws Exception;

    void onErrorReceived(ErrorInfo errorInfo, int serialNum) throws Exception;
}

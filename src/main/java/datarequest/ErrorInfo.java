package datarequest;

/**
 * A quote service error under the name the k-line data requests use: a {@link callback.ErrorInfo}
 * whose code is read as {@link #getCode()}.
 */
public class ErrorInfo extends callback.ErrorInfo {

    public int getCode() {
        return errorCode;
    }

    static ErrorInfo of(callback.ErrorInfo info) {
        if (info == null || info instanceof ErrorInfo) {
            return (ErrorInfo) info;
        }
        ErrorInfo copy = new ErrorInfo();
        copy.errorCode = info.errorCode;
        copy.errorMessage = info.errorMessage;
        return copy;
    }
}

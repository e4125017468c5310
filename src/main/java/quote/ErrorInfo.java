package quote;

/**
 * A quote service error ({@link callback.ErrorInfo}) under the name the stock toolbar uses.
 */
public class ErrorInfo extends callback.ErrorInfo {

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

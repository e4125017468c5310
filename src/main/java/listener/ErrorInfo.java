package listener;

/**
 * A quote service error ({@link callback.ErrorInfo}) under the name the market overview (WFC
 * shell delegates) uses.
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

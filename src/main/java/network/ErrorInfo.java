package network;

/**
 * A quote service error ({@link callback.ErrorInfo}) under the name the money flow presenter uses;
 * message is its text.
 */
public class ErrorInfo extends callback.ErrorInfo {
    public String message;

    static ErrorInfo of(callback.ErrorInfo info) {
        if (info == null || info instanceof ErrorInfo) {
            return (ErrorInfo) info;
        }
        ErrorInfo copy = new ErrorInfo();
        copy.errorCode = info.errorCode;
        copy.errorMessage = info.errorMessage;
        copy.message = info.errorMessage;
        return copy;
    }
}

package callback;

/**
 * An error that the quote service reported for a request.
 */
public class ErrorInfo {
    public int errorCode;
    public String errorMessage;
}

package lifecycle;

/**
 * A screen that may handle a failed request itself: each method answers whether it handled the
 * error (a thrown error, or an API error by its code and message).
 */
public interface ErrorHandler {

    boolean error(Throwable throwable);

    boolean apiError(int code, String message);
}

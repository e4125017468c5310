package messages;

/** The error texts under the name the fund toolbar imports; see errors.ErrorMessages. */
public final class ErrorMessages {
    /** No network connection. */
    public static final String NETWORK_UNAVAILABLE = errors.ErrorMessages.noNetwork;

    private ErrorMessages() {
    }
}

package request;

/**
 * A quote request as the quote connection logs it: the id that its answer comes back with.
 */
public class RequestBundle {
    public int requestId;

    @Override
    public String toString() {
        return "RequestBundle{requestId=" + requestId + "}";
    }
}

package trade;

/**
 * Hears a trade request's outcome: its result code, its message, the next step the server asks
 * for, and the reply's body (a T, null unless the request succeeded).
 */
public interface RawResponseListener<T> {
    void onResponse(String resultCode, String message, int nextStep, Object data);
}

package wind.android.f9.model;

/** Why a request failed: its error code and message. */
public class Error {
    public int code;
    public String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

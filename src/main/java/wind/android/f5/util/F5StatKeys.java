package wind.android.f5.util;

/**
 * The page ids the quote detail screens report their user actions from.
 */
public final class F5StatKeys {
    /** The quote detail screen (F5). */
    public static final String f5 = "F5";
    /** The page a request (such as a security's QR code) is made from: the quote detail screen. */
    public static final String SOURCE = f5;

    private F5StatKeys() {
    }
}

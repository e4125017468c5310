package wind.android.f5.util;

/**
 * The page ids the quote detail screens report their user actions from.
 */
public final class F5StatKeys {
    /** The quote detail screen (F5). */
    public static final String f5 = "F5";

    private F5StatKeys() {
    }
}

package app.config;

/** The number parsing under the name the quote toolbars import; see NumberUtils2. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The text as an int; 0 when it is no number. */
    public static int parseInt(String value) {
        return NumberUtils2.parseInt(value);
    }
}

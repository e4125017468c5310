package formatutils;

import app.config.NumberUtils2;

/**
 * Text helpers (format.DateUtils2, app.config.NumberUtils2) under the package that these callers
 * import.
 */
public final class DateUtils2 {
    private DateUtils2() {
    }

    /** The text, or "" for null. */
    public static String nullToEmpty(String text) {
        return format.DateUtils2.toSafeText(text);
    }

    /** The text as a double, 0 when it is empty or not a number. */
    public static double parseDouble(String value) {
        return NumberUtils2.parseDouble(value);
    }
}

package textparse;

import app.config.NumberUtils2;

/**
 * Text helpers under the package that the F5 requests import.
 */
public final class DateUtils2 {
    private DateUtils2() {
    }

    /** The text as a double, 0 when it is empty or not a number. */
    public static double parseDouble(String value) {
        return NumberUtils2.parseDouble(value);
    }
}

package util;

import app.config.NumberUtils2;

/**
 * The name some stock-popularity models import for number parsing; the work is
 * app.config.NumberUtils2's.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** The text as an int, 0 when it is empty or not a whole number. */
    public static int parseInt(String value) {
        return NumberUtils2.parseInt(value);
    }
}

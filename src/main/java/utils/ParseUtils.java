package utils;

import app.config.NumberUtils2;
import app.config.StringUtils2;

/**
 * NumberUtils2's and StringUtils2's lenient forms under the names the WFC shell delegate uses.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    /** The number, or 0 when the text does not hold one. */
    public static int toInt(String value) {
        return NumberUtils2.parseInt(value);
    }

    /** The text, or "" for null. */
    public static String nullToEmpty(String text) {
        return StringUtils2.getValidText(text);
    }
}

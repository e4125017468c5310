package app.config;

import format.NumberFormatter;

/**
 * Text formatting of reply values for display.
 */
public final class DateFormats {
    private DateFormats() {
    }

    /**
     * A number's text rounded half-up to digits decimals, e.g. format("61.2345", 2) gives "61.23";
     * text that is empty or not a number comes back unchanged.
     */
    public static String format(String value, int digits) {
        return NumberFormatter.format(value, digits, value);
    }

    /** Today's date in pattern, e.g. today("yyyyMMdd") gives "20240131". */
    public static String today(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /** A quote value's text rounded half-up to digits decimals, e.g. format(118.4551f, 3) gives "118.455". */
    public static String format(float value, int digits) {
        return NumberFormatter.formatNumber(value, digits);
    }
}

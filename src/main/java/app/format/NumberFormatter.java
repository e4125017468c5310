package app.format;

/**
 * The number formatting of {@link format.NumberFormatter}, under the package some callers import
 * it from.
 */
public final class NumberFormatter extends format.NumberFormatter {
    private NumberFormatter() {
    }

    /** Today written in pattern, e.g. "20240131" for "yyyyMMdd". */
    public static String currentDate(String pattern) {
        return new java.text.SimpleDateFormat(pattern).format(new java.util.Date());
    }

    /**
     * The date (written in pattern) moved by days, in the same pattern, e.g. addDays(-15,
     * "20240131", "yyyyMMdd") gives "20240116"; the date unchanged when it does not parse.
     */
    public static String addDays(int days, String date, String pattern) {
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern);
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.setTime(format.parse(date));
            day.add(java.util.Calendar.DAY_OF_YEAR, days);
            return format.format(day.getTime());
        } catch (Exception e) {
            return date;
        }
    }

    /** A price with digits decimals (formatting.NumberFormatter.formatPrice). */
    public static String formatPrice(double value, int digits) {
        return formatting.NumberFormatter.formatPrice(value, digits);
    }

    /** Whether some part of the text matches the regex (text.NumberFormatter.containsPattern). */
    public static boolean matches(String value, String regex) {
        return text.NumberFormatter.containsPattern(value, regex);
    }

    /** The text's length with each non-ASCII character counted twice (text.NumberFormatter.getTextLength). */
    public static int textLength(String value) {
        return text.NumberFormatter.getTextLength(value);
    }
}

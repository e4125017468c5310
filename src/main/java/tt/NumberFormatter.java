package tt;

/**
 * The name some screens import for format.NumberFormatter, which does the work.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String getCurrentDate() {
        return format.NumberFormatter.getCurrentDate();
    }

    /**
     * The number in the text with digits decimals, as format.NumberFormatter.formatDecimal gives
     * it; text that is no number throws NumberFormatException.
     */
    public static String formatDecimal(String value, int digits) {
        return format.NumberFormatter.formatDecimal(Double.parseDouble(value.trim()), digits);
    }

    /** Compares two times written in pattern; see format.NumberFormatter.compareTime. */
    public static int compareTime(String first, String second, String pattern) {
        return format.NumberFormatter.compareTime(first, second, pattern);
    }
}

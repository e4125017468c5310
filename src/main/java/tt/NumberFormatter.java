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
}

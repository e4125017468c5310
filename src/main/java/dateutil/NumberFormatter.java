package dateutil;

/**
 * The date helper under the name the F9 index tracking page imports.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** Today as yyyyMMdd. */
    public static String getToday() {
        return tt.NumberFormatter.getToday("yyyyMMdd");
    }
}

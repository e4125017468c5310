package formatting;

/**
 * The name some bond models import for format.NumberFormatter, which does the work.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String formatNumber(float value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    public static String formatNumber(double value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    /** The value rounded half-up to digits decimals, e.g. format(1.5f, 2) gives "1.50". */
    public static String format(float value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    /** The value rounded half-up to digits decimals, e.g. format(1234.5, 0) gives "1235". */
    public static String format(double value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    /** The date text rewritten from one pattern to another, e.g. "20240131" as "MM-dd" gives "01-31". */
    /** The end of the market pages' date ranges: today, as yyyyMMdd. */
    public static String getEndDate() {
        return viewmodel.BondStockDistributionViewModel.getEndDate();
    }

    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        return format.NumberFormatter.convertDateFormat(date, fromPattern, toPattern);
    }
}

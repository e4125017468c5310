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

    /** Same as format.NumberFormatter.formatDecimal; for the callers that use this name. */
    public static String formatDecimal(double value, int digits) {
        return format.NumberFormatter.formatDecimal(value, digits);
    }

    /** A price with digits decimals, e.g. formatPrice(12.3456, 3) gives "12.346". */
    public static String formatPrice(double value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }

    /** A ratio's text (e.g. a change in percent) with digits decimals; "--" when it is no number. */
    public static String formatRatio(String value, int digits) {
        return format.NumberFormatter.format(value, digits);
    }
}

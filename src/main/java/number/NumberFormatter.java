package number;

/**
 * format.NumberFormatter under the name StockInfoManager imports, with the two forms it calls.
 */
public class NumberFormatter extends format.NumberFormatter {
    /** The value rounded half up to digits decimals, e.g. round(1234.5678, 2) gives 1234.57. */
    public static double round(double value, int digits) {
        return tt.NumberFormatter.round(value, digits);
    }

    /** The value as plain text (no exponent), e.g. 1234.57 gives "1234.57"; "--" for NaN or infinity. */
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return java.math.BigDecimal.valueOf(value).toPlainString();
    }

    /** The value rounded half up to digits decimals, as text with that many decimals (formatNumber). */
    public static String format(double value, int digits) {
        return formatNumber(value, digits);
    }
}

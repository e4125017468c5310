package formatter;

/**
 * {@link format.NumberFormatter} under the name the chart and capital-flow views use.
 */
public class NumberFormatter extends format.NumberFormatter {
    protected NumberFormatter() {
    }

    /**
     * The value rounded half-up to digits decimals, as {@link #formatNumber(double, int)}.
     */
    public static String formatNumberRounded(double value, int digits) {
        return formatNumber(value, digits);
    }

    /** A rate (already in percent) to digits decimals, e.g. formatRate(3.214f, 2) gives "3.21". */
    public static String formatRate(float value, int digits) {
        return formatNumber(value, digits);
    }

    /**
     * An amount in the English units (K, M, B) with digits decimals, e.g. 2500000 gives "2.50M";
     * below a thousand, the number alone.
     */
    public static String formatAmountLocalized(double value, int digits) {
        double abs = Math.abs(value);
        if (abs >= 1e9) {
            return formatNumber(value / 1e9, digits) + "B";
        }
        if (abs >= 1e6) {
            return formatNumber(value / 1e6, digits) + "M";
        }
        if (abs >= 1e3) {
            return formatNumber(value / 1e3, digits) + "K";
        }
        return formatNumber(value, digits);
    }
}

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
}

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
}

package numberformat;

/**
 * {@link format.NumberFormatter} under the name the financial calendar imports.
 */
public class NumberFormatter extends format.NumberFormatter {
    protected NumberFormatter() {
    }

    /**
     * A chart axis label: the value with two decimals and the unit that fits it (亿, 万), as
     * tools.NumberFormatter.formatWithUnit writes it, e.g. 25000 gives "2.50万".
     */
    public static String fixTextOther(double value) {
        return tools.NumberFormatter.formatWithUnit(value, 2);
    }
}

package ye;

/**
 * A value written with a fixed number of decimals (format.NumberFormatter's), e.g. format(1.5, 2)
 * gives "1.50".
 */
public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String format(double value, int digits) {
        return format.NumberFormatter.formatNumber(value, digits);
    }
}

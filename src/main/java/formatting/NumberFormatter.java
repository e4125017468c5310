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
}

package numeric;

import format.NumberFormatter;

/**
 * Decimal formatting under the name that part of the code imports; the rounding is
 * format.NumberFormatter's (half-up, fixed digits).
 */
public final class DecimalFormatter {
    private DecimalFormatter() {
    }

    /** The value rounded half-up to digits decimals, e.g. format(1.2345, 2) gives "1.23". */
    public static String format(double value, int digits) {
        return NumberFormatter.formatNumber(value, digits);
    }
}

package windinfo.android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of decimal values for display.
 */
public final class DecimalUtils {
    private DecimalUtils() {
    }

    /**
     * The value rounded half up to the given number of decimal places, as plain text, e.g.
     * round(123.456, 2) is "123.46"; "NaN" or "Infinity" for a value that is not finite.
     */
    public static String round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}

package format;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Number and date formatting shared by the screens.
 */
public class NumberFormatter {
    protected NumberFormatter() {
    }

    /**
     * The value rounded half-up to digits decimals, e.g. formatNumber(1.2345, 2) gives "1.23"; NaN
     * or an infinite value gives "--".
     */
    public static String formatNumber(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return new java.math.BigDecimal(Double.toString(value))
                .setScale(Math.max(digits, 0), java.math.RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatNumber(float value, int digits) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return "--";
        }
        return formatNumber(Double.parseDouble(Float.toString(value)), digits);
    }

    /**
     * Same as formatNumber, e.g. formatDecimal(1.5, 2) gives "1.50"; for the callers that use this name.
     */
    public static String formatDecimal(double value, int digits) {
        return formatNumber(value, digits);
    }

    /**
     * Same as formatNumber; for the callers that use this name.
     */
    public static String formatFixedDecimal(double value, int digits) {
        return formatNumber(value, digits);
    }

    /**
     * The value as text with digits decimals, rounded as formatNumber does.
     */
    public static String fixTText(double value, int digits) {
        return formatNumber(value, digits);
    }

    /** Today's date as yyyyMMdd, e.g. "20240131". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}

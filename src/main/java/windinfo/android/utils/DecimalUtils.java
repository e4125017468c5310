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

    /** Same as round for a float value, e.g. formatFloat(1.5f, 2) is "1.50". */
    public static String formatFloat(float value, int scale) {
        return Float.isNaN(value) || Float.isInfinite(value) ? String.valueOf(value)
                : round(Double.parseDouble(Float.toString(value)), scale);
    }

    /**
     * The text with all but its first and last {@code keep} characters shown as '*', for showing
     * an account or a mobile number in part, e.g. format("13812345678", 3) is "138*****678". A
     * text of at most 2 * keep characters keeps only its first half; null stays null.
     */
    public static String format(String text, int keep) {
        if (text == null) {
            return text;
        }
        int length = text.length();
        int head = length > 2 * keep ? keep : (length + 1) / 2;
        int tail = length > 2 * keep ? keep : 0;
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        for (int i = head; i < length - tail; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(length - tail)).toString();
    }

    /** Same as round; for the callers that use this name. */
    public static String formatDouble(double value, int scale) {
        return round(value, scale);
    }
}

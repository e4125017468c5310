package numformat;

import android.text.TextUtils;

import app.config.NumberUtils2;

/**
 * Number texts of the F5 requests: a text as a float, and a percentage text.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** The text as a float; 0 when it is empty or not a number. */
    public static float parseToFloat(String text) {
        return NumberUtils2.parseFloat(text, 0f);
    }

    /** The text (a percentage) with the given decimals and "%", e.g. "1.234" to "1.23%"; "--" when empty or not a number. */
    public static String paraStringToFloatRate(String text, int digits) {
        if (TextUtils.isEmpty(text)) {
            return "--";
        }
        try {
            return String.format(java.util.Locale.US, "%." + digits + "f%%", Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return "--";
        }
    }
}

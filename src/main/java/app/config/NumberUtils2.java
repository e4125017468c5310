package app.config;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

/**
 * Lenient number parsing, text helpers and dp conversion. A value that does not parse gives the
 * default instead of throwing.
 */
public final class NumberUtils2 {

    private NumberUtils2() {
    }

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * The value as a float. Unlike the parseInt forms this has no default: a value that does not
     * parse throws NumberFormatException (NullPointerException for null), so the caller can tell it
     * apart from a real 0.
     */
    /** The number the text holds; defValue when it holds none. */
    public static long parseLong(String value, long defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static float parseFloat(String value) {
        return Float.parseFloat(value.trim());
    }

    public static int parseIntOr(String value, int defValue) {
        return parseInt(value, defValue);
    }

    public static int parseIntOrDefault(String value, int defValue) {
        return parseInt(value, defValue);
    }

    /** The value's text, or "" for null. */
    public static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** True when both are null or both hold the same characters. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static int dp2px(float dp) {
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(float sp) {
        float scaledDensity = Utils.getApp().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /**
     * Same as parseInt; for the callers that use this name.
     */
    public static int toInt(String value) {
        return parseInt(value);
    }

    /** The text as a double, 0 when it is empty or not a number. */
    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value without its fraction, e.g. toInt(337.5f) is 337. */
    public static int toInt(float value) {
        return (int) value;
    }
}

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

    /** The text of the string resource resId, as the group info's rows read their labels. */
    public static String getText(int resId) {
        return ResourceUtils2.getString(resId);
    }

    /** The text of the string resource resId; the same as ResourceUtils2.getString. */
    public static String getString(int resId) {
        return ResourceUtils2.getString(resId);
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
    public static long parseLong(String value) {
        return parseLong(value, 0L);
    }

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

    /** The number the text holds; null when it is empty or holds none. */
    public static Float parseFloatObject(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Float.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The number the text holds; defValue when it is empty or holds none. */
    public static float parseFloat(String value, float defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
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

    /** Whether a and b are the same number ("12" and "012" are), else the same text (two nulls are). */
    public static boolean equals(String a, String b) {
        try {
            return a == null ? b == null : b != null && Long.parseLong(a.trim()) == Long.parseLong(b.trim());
        } catch (NumberFormatException e) {
            return TextUtils.equals(a, b);
        }
    }

    /** Whether a and b are the same text (two nulls are), case ignored when ignoreCase is set. */
    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static int dp2px(float dp) {
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** The same as dp2px, under the name the live news rows use. */
    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        float scaledDensity = Utils.getApp().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    /** The same as dp2px, under the name some callers use. */
    public static int toPixels(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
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

    /** The number the text holds; defValue when it is empty or holds none. */
    public static double parseDouble(String value, double defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** The value without its fraction, e.g. toInt(337.5f) is 337. */
    public static int toInt(float value) {
        return (int) value;
    }

    /** The value rounded to the nearest whole number, e.g. roundToInt(303.75f) is 304. */
    public static int roundToInt(float value) {
        return Math.round(value);
    }

    /** The bitmap of a drawable resource scaled to width x height; null if it can't be decoded. */
    public static android.graphics.Bitmap decodeBitmap(android.content.Context context, int resId, int width, int height) {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return android.graphics.Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The text as a double, 0 when it is empty or not a number. */
    public static double toDouble(String value) {
        return parseDouble(value);
    }

    /** The text as a double, defValue when it is empty or not a number. */
    public static double toDouble(String value, double defValue) {
        return parseDouble(value, defValue);
    }

    /** The same as toDouble, under the name the fund comparison calls. */
    public static double toDoubleValue(String value) {
        return toDouble(value);
    }

    /** The same as parse: the number the text holds, 0 when it is empty or holds none. */
    public static float toFloat(String value) {
        return parse(value);
    }

    /** The number the text holds; 0 when it is empty or holds none. */
    public static float parse(String value) {
        return parseFloat(value, 0f);
    }

    /** The text without surrounding blanks; "" for null. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /** The text as a double, 0 when it is empty or not a number. */
    public static double parseNumber(String value) {
        return parseDouble(value);
    }

    /**
     * The text as a boolean: "true"/"false" (any case, trimmed) or a whole number (0 is false,
     * any other true); fallback for null or anything else.
     */
    public static boolean parseBoolean(String text, boolean fallback) {
        if (text == null) {
            return fallback;
        }
        String value = text.trim();
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        try {
            return Long.parseLong(value) != 0;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Whether text holds part (ignoring case when asked); false when either is null. */
    public static boolean contains(String text, String part, boolean ignoreCase) {
        if (text == null || part == null) {
            return false;
        }
        return ignoreCase ? text.toLowerCase().contains(part.toLowerCase()) : text.contains(part);
    }
}

package app.config;

import android.text.TextUtils;

/**
 * Null-safe string comparisons.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** True when both are null or both hold the same characters. */
    public static boolean matches(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /**
     * The text, or "" for null.
     */
    public static String getValidText(String text) {
        return text == null ? "" : text;
    }

    /** Whether text ends with suffix; false when either is null. */
    public static boolean endsWith(String text, String suffix) {
        return text != null && suffix != null && text.endsWith(suffix);
    }

    /** Whether text holds part; false when either is null. */
    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /** The text as an int; text that is null or no whole number throws NumberFormatException. */
    public static int toInt(String text) {
        return Integer.parseInt(text);
    }

    /** The text without surrounding blanks; "" for null (NumberUtils2.normalize). */
    public static String normalize(String text) {
        return NumberUtils2.normalize(text);
    }

    /** Whether a and b are equal strings; two nulls are equal. */
    public static boolean equals(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }

    /** Same as equals: whether a and b are equal strings; two nulls are equal. */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Whether text holds at least one character; false for null. */
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}

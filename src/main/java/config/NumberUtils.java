package config;

import android.text.TextUtils;

/**
 * Reads numbers and switches from config text, with a fallback for blank or malformed text.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * Blank or malformed text gives 0.
     */
    public static int parseInt(String text) {
        return parseIntOrDefault(text, 0);
    }

    public static int parseIntOrDefault(String text, int defValue) {
        if (TextUtils.isEmpty(text)) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * "1" and "true" (any case) read as true, "0" and "false" as false; other text gives the
     * default.
     */
    public static boolean parseBoolean(String text, boolean defValue) {
        if (TextUtils.isEmpty(text)) {
            return defValue;
        }
        String value = text.trim();
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
            return false;
        }
        return defValue;
    }

    /**
     * A section's request type is a plain number in the config.
     */
    public static int parseRequestType(String text, int defValue) {
        return parseIntOrDefault(text, defValue);
    }
}

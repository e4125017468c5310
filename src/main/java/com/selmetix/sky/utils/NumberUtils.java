package com.selmetix.sky.utils;

import app.config.NumberUtils2;

/**
 * Text to number, under the name the market parsers import; the work is NumberUtils2's.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The text as an int; 0 when it is empty or not a number. */
    public static int valueOfInt(String value) {
        return NumberUtils2.parseInt(value);
    }

    /** The text as an int; defValue when it is empty or not a number. */
    public static int valueOfInt(String value, int defValue) {
        return NumberUtils2.parseInt(value, defValue);
    }
}

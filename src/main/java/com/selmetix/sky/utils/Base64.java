package com.selmetix.sky.utils;

/**
 * Base64 of the Sky and IM protocols: one line, no wrapping, standard alphabet with padding.
 */
public final class Base64 {

    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    /** Throws IllegalArgumentException when text is not Base64. */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }
}

package utils;

import android.util.Base64;

/**
 * Bytes as text for a URL's parameter (URL-safe Base64, one line, no padding).
 */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}

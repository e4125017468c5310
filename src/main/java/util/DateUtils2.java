package util;

import android.text.TextUtils;

/**
 * Checks of configuration values that the market parsers use.
 */
public final class DateUtils2 {
    private DateUtils2() {
    }

    /** Whether the id is set: neither null nor empty. */
    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id);
    }
}

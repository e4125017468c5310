package util;

import app.config.NumberUtils2;

/**
 * Sizes in the screen's pixels.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** dp in the screen's pixels. */
    public static int dp(float dp) {
        return NumberUtils2.dp2px(dp);
    }
}

package app.config;

/**
 * Converts sizes to pixels on the app's display, for the callers that use this name (the same
 * as NumberUtils2's dp2px and sp2px).
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        return NumberUtils2.dp2px(dp);
    }

    public static int spToPx(float sp) {
        return NumberUtils2.sp2px(sp);
    }
}

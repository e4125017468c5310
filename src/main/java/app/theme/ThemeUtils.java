package app.theme;

/**
 * theme.ThemeUtils's colour pick under the package the call auction's trend imports it from.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** blackColor in the black style, whiteColor in the white one (colour values, not ids). */
    public static int getThemeColor(int blackColor, int whiteColor) {
        return theme.ThemeUtils.getThemeColor(blackColor, whiteColor);
    }
}

package themeutil;

/**
 * Resources by the style in use, under the name some screens import: see theme.ThemeUtils.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The button drawable that fits the style: blackRes in the black style, whiteRes in the white. */
    public static int selectButtonDrawable(int blackRes, int whiteRes) {
        return theme.ThemeUtils.pickRes(blackRes, whiteRes);
    }
}

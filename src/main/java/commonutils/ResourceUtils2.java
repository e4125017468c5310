package commonutils;

/**
 * app.config.ResourceUtils2 under the package that these callers import.
 */
public final class ResourceUtils2 {
    private ResourceUtils2() {
    }

    public static String getString(int resId) {
        return app.config.ResourceUtils2.getString(resId);
    }

    /** The colour for the style in use: blackRes in the black style, whiteRes in the white one. */
    public static int getThemeColor(int blackRes, int whiteRes) {
        return app.config.ResourceUtils2.getThemeColor(blackRes, whiteRes);
    }
}

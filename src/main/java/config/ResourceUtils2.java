package config;

/**
 * app.config.ResourceUtils2 under the name that some callers import.
 */
public final class ResourceUtils2 {
    private ResourceUtils2() {
    }

    public static String getString(int resId) {
        return app.config.ResourceUtils2.getString(resId);
    }

    /** The colour that the colour resource resId stands for (e.g. one a theme attribute names). */
    public static int resolve(int resId) {
        return app.config.ResourceUtils2.getColor(resId);
    }

    /** The colour of the colour resource resId, as the group info's rows colour their titles. */
    public static int colorOf(int resId) {
        return app.config.ResourceUtils2.getColor(resId);
    }

    /** The size of the dimension resource resId, in pixels. */
    public static float getDimension(int resId) {
        return app.config.ResourceUtils2.getDimension(resId);
    }

    /** The colour of the colour resource resId. */
    public static int getColor(int resId) {
        return app.config.ResourceUtils2.getColor(resId);
    }
}

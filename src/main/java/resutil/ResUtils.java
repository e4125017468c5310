package resutil;

/**
 * app.config.ResourceUtils2 under the name the forward page imports.
 */
public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int resId) {
        return app.config.ResourceUtils2.getString(resId);
    }
}

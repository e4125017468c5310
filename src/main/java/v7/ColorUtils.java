package v7;

/**
 * Colour look-up under the name that these views import.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour of the colour resource. */
    public static int getColor(int colorRes) {
        return app.config.ResourceUtils2.getColor(colorRes);
    }
}

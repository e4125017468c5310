package app.config;

/** The text size the user picked for the app, as a scale of the normal size (1.0), kept in ConfigStore. */
public final class FontScale {
    private static final String KEY = "FONT_SCALE";

    private FontScale() {
    }

    public static float get() {
        try {
            return Float.parseFloat(ConfigStore.getInstance().getString(KEY, "1.0"));
        } catch (NumberFormatException e) {
            return 1F;
        }
    }

    public static void set(float scale) {
        ConfigStore.getInstance().putString(KEY, String.valueOf(scale));
    }
}

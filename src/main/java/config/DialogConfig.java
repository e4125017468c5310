package config;

/**
 * app.theme.DialogConfig under the name that the chat settings screen imports.
 */
public final class DialogConfig {
    public static final int WARNING = app.theme.DialogConfig.WARNING;

    private DialogConfig() {
    }

    public static int getColor(int which) {
        return app.theme.DialogConfig.getColor(which);
    }
}

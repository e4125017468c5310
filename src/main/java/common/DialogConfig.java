package common;

import android.graphics.drawable.Drawable;

/**
 * app.theme.DialogConfig under the name and constant names that the chat search list and the
 * group page import.
 */
public final class DialogConfig {
    public static final int ALERT_COLOR = app.theme.DialogConfig.WARNING;
    public static final int addedTextColor = app.theme.DialogConfig.ADDED_TEXT;
    public static final int normalTextColor = app.theme.DialogConfig.NORMAL_TEXT;

    private DialogConfig() {
    }

    public static int getColor(int which) {
        return app.theme.DialogConfig.getColor(which);
    }

    public static int resolveColor(int which) {
        return app.theme.DialogConfig.getColor(which);
    }

    public static Drawable getButtonBackground() {
        return app.theme.DialogConfig.getButtonBackground();
    }
}

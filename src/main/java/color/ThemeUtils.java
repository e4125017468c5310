package color;

import android.content.res.Resources;
import android.widget.TextView;

/**
 * theme.ThemeUtils (the resources and colours of the style in use) under the package that part of
 * the code imports.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** Gives the text view the colour of the resource that fits the style in use. */
    public static void setTextColor(TextView textView, Resources res, int blackColorId, int whiteColorId) {
        theme.ThemeUtils.setTextColor(textView, res, blackColorId, whiteColorId);
    }

    /** blackColor in the black style, whiteColor in the white one (colour values, not ids). */
    public static int getColor(int blackColor, int whiteColor) {
        return theme.ThemeUtils.getColor(blackColor, whiteColor);
    }
}

package theme;

import ui.quote.ChangeColors;

/**
 * The change colour under the name that part of the code imports; the colours are
 * ui.quote.ChangeColors's (rise, fall, no change).
 */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    /** The colour of a change of the given size. */
    public static int getChangeColor(double change) {
        return ChangeColors.getColor((float) change);
    }

    /** The colour of a change of the given sign (rise, fall, no change): getChangeColor. */
    public static int getSignColor(float sign) {
        return getChangeColor(sign);
    }

    /** The colour of a value's trend (rise, fall, no change): getChangeColor. */
    public static int getTrendColor(float value) {
        return getChangeColor(value);
    }

    /** The colour of a change given as text; the sign test is v7.ColorUtils2's. */
    public static int getChangeColor(String change) {
        return v7.ColorUtils2.getChangeColor(change);
    }

    /** The colour of a colour resource (ui.color.ColorUtils2's). */
    public static int getColor(android.content.Context context, int colorRes) {
        return ui.color.ColorUtils2.getColor(context, colorRes);
    }

    /** Sets the app theme of the skin in use on the activity (ThemeUtils.applyTheme). */
    public static void applyTheme(android.app.Activity activity) {
        ThemeUtils.applyTheme(activity);
    }
}

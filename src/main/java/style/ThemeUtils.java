package style;

import android.content.res.Resources;
import android.widget.TextView;

/**
 * The theme helper under the name that part of the code imports; the choice by style is
 * theme.ThemeUtils's.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** Gives the text view the colour of the resource that fits the style in use. */
    public static void setTextColor(TextView textView, Resources res, int blackColorId, int whiteColorId) {
        theme.ThemeUtils.setTextColor(textView, res, blackColorId, whiteColorId);
    }
}

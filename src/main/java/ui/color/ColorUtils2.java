package ui.color;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour look-ups through a context.
 */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}

package ww;

import android.content.Context;

/** ui.color.ColorUtils2 under the name the overseas bond quote page imports. */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    public static int getColor(Context context, int colorRes) {
        return ui.color.ColorUtils2.getColor(context, colorRes);
    }
}

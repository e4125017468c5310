package ui.view.timepicker.lib;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels on a context's screen.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

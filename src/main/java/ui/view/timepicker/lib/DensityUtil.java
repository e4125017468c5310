package ui.view.timepicker.lib;

import android.content.Context;

import utils.ResourceUtils2;

/**
 * Converts density-independent pixels to pixels on a context's screen.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return ResourceUtils2.dp2px(context, dp);
    }
}

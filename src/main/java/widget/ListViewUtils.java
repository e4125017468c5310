package widget;

import android.view.View;

import com.selmetix.init.config.CommonValue;

/**
 * Colours of the lines that divide lists and bars, for the style in use.
 */
public final class ListViewUtils {
    public static final int LINE_COLOR_BLACK = 0xFF2C313C;
    public static final int LINE_COLOR_WHITE = 0xFFEEEEEE;

    private ListViewUtils() {
    }

    public static void applyLineColor(View line) {
        if (line == null) {
            return;
        }
        line.setBackgroundColor(CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? LINE_COLOR_WHITE : LINE_COLOR_BLACK);
    }
}

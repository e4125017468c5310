package viewutil;

import android.view.View;

/**
 * Divider helpers under the name the quote detail screen uses; the colours are
 * widget.ListViewUtils'.
 */
public final class ListViewUtils {
    private ListViewUtils() {
    }

    /** Gives the divider the line colour of the style in use. */
    public static void reset(View line) {
        widget.ListViewUtils.applyLineColor(line);
    }
}

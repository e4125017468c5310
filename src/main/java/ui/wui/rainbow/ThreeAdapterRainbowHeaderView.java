package ui.wui.rainbow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A tab row whose look comes from a BaseAdapter: the tabs' side padding and the drawable behind
 * the selected tab.
 */
public class ThreeAdapterRainbowHeaderView extends RainbowHeaderView {
    /** The look of a row's tabs. */
    public interface BaseAdapter {
        /** The tabs' left and right padding, in pixels. */
        int getPadding();

        /** The drawable behind the selected tab (bgId: the row's background id; totalCount: its tabs). */
        Drawable getSelectedDrawable(int bgId, int totalCount);
    }

    public ThreeAdapterRainbowHeaderView(Context context) {
        super(context);
    }

    public ThreeAdapterRainbowHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies adapter's padding and selected background to the row. */
    public static void applyAdapter(RainbowHeaderView row, BaseAdapter adapter) {
        if (adapter == null) {
            return;
        }
        row.setPaddingLR(adapter.getPadding());
        row.setRainbowBackground(adapter.getSelectedDrawable(0, row.getListString().size()));
    }
}

package ui.wui.weight;

import android.content.Context;
import android.util.AttributeSet;

import ui.wui.rainbow.RainbowHeaderView;

/**
 * The scrolling tab row that pages put in their title bar or layout.
 */
public class ScrollStockTabView extends RainbowHeaderView {
    public ScrollStockTabView(Context context) {
        super(context);
    }

    public ScrollStockTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package wind.android.f5.view.fund.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import ui.wui.rainbow.ThreeAdapterRainbowHeaderView;
import ui.wui.weight.ScrollStockTabView;

/** A fund page's scrolling tab row whose look a ThreeAdapterRainbowHeaderView adapter gives. */
public class ScrollWrapTabView extends ScrollStockTabView {
    public ScrollWrapTabView(Context context) {
        super(context);
    }

    public ScrollWrapTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThreeRainbowAdapter(ThreeAdapterRainbowHeaderView.BaseAdapter adapter) {
        ThreeAdapterRainbowHeaderView.applyAdapter(this, adapter);
    }

    /** Replaces the tabs with items, the first one selected. */
    public void addItems(List<String> items) {
        addItem(items);
    }
}

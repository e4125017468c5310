package windinfo.android.f5.view;

import android.content.Context;
import android.util.AttributeSet;

import ui.wui.weight.ScrollStockTabView;

/**
 * The scrolling tab row of the F5 (security detail) screens: the app's ScrollStockTabView under
 * the name these screens use.
 */
public class ScrollTabView extends ScrollStockTabView {

    public ScrollTabView(Context context) {
        super(context);
    }

    public ScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tabs' captions, none selected yet (setIndex selects one). */
    public void setTitles(java.util.List<String> titles) {
        addItem(titles, false);
    }

    public int getItemSize() {
        return getListString().size();
    }
}

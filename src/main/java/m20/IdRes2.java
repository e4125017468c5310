package m20;

import windinfo.android.brimelin.R;

/**
 * View ids of the quote detail page's bottom blocks, from R.
 */
public final class IdRes2 {
    public static final int stock_radar_container = R.id.stock_radar_container;
    public static final int stock_smart_label_container = R.id.stock_smart_label_container;
    public static final int tabview = R.id.tabview;
    public static final int second_tabview = R.id.second_tabview;
    public static final int list_view = R.id.list_view;
    public static final int layout_nodata = R.id.layout_nodata;

    private IdRes2() {
    }
}

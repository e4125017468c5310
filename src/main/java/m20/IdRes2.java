package m20;

import windinfo.android.brimelin.R;

/**
 * View ids of the quote detail page's bottom blocks, from R.
 */
public final class IdRes2 {
    public static final int stock_radar_container = R.id.stock_radar_container;
    public static final int stock_smart_label_container = R.id.stock_smart_label_container;

    private IdRes2() {
    }
}

package resources;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutRes {
    public static final int loading = R.layout.loading;

    public static final int lib_live_fragment_left_navi = R.layout.lib_live_fragment_left_navi;
    public static final int lib_live_item_live_foot_navi_horizontal = R.layout.lib_live_item_live_foot_navi_horizontal;
    private LayoutRes() {
    }
}

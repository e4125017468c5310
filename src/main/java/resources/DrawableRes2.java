package resources;

import windinfo.android.brimelin.R;

/**
 * Drawables of the live lists' rows, from R.
 */
public final class DrawableRes2 {
    public static final int listview_selector = R.drawable.listview_selector;
    public static final int default_member_b = R.drawable.default_member_b;
    public static final int lib_active_ic_hot = R.drawable.lib_active_ic_hot;
    public static final int live_bg_default_v = R.drawable.live_bg_default_v;

    private DrawableRes2() {
    }
    public static final int circle_wind_red_6 = R.drawable.circle_wind_red_6;
    public static final int circle_wind_red_6_w = R.drawable.circle_wind_red_6_w;
}

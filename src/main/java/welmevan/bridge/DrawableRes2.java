package welmevan.bridge;

/**
 * The drawable ids that the bond market screens import from this package, taken from the app's R.
 */
public final class DrawableRes2 {
    private DrawableRes2() {
    }

    public static final int bond_market_ncd_bank_pop_transparency = windinfo.android.brimelin.R.drawable.bond_market_ncd_bank_pop_transparency;
    public static final int icon_refresh = windinfo.android.brimelin.R.drawable.icon_refresh;
    public static final int bond_market_bbq_tab_shape_bg_black = windinfo.android.brimelin.R.drawable.bond_market_bbq_tab_shape_bg_black;
    public static final int bond_market_bbq_filter_icon_black = windinfo.android.brimelin.R.drawable.bond_market_bbq_filter_icon_black;
    public static final int bond_market_bbq_filter_icon_white = windinfo.android.brimelin.R.drawable.bond_market_bbq_filter_icon_white;
    public static final int rainbow_two_container_background = windinfo.android.brimelin.R.drawable.rainbow_two_container_background;
    public static final int rainbow_two_container_background_w = windinfo.android.brimelin.R.drawable.rainbow_two_container_background_w;
    public static final int icon_refresh_click = windinfo.android.brimelin.R.drawable.icon_refresh_click;
    public static final int optional_done_black = windinfo.android.brimelin.R.drawable.optional_done_black;
    public static final int optional_done_white = windinfo.android.brimelin.R.drawable.optional_done_white;
    public static final int bond_market_bbq_arrow_down = windinfo.android.brimelin.R.drawable.bond_market_bbq_arrow_down;
    public static final int bond_market_bbq_arrow_right = windinfo.android.brimelin.R.drawable.bond_market_bbq_arrow_right;
    public static final int wind_selected_background_black = windinfo.android.brimelin.R.drawable.wind_selected_background_black;
    public static final int wind_selected_background_white = windinfo.android.brimelin.R.drawable.wind_selected_background_white;
    public static final int wind_unselected_background_black = windinfo.android.brimelin.R.drawable.wind_unselected_background_black;
    public static final int wind_unselected_background_white = windinfo.android.brimelin.R.drawable.wind_unselected_background_white;
}

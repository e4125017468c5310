package resources;

import windinfo.android.brimelin.R;

/**
 * Drawable ids, from R.
 */
public final class DrawableRes {
    public static final int bg_rect_loading = R.drawable.bg_rect_loading;

    public static final int lib_live_selector_detail_navi_open = R.drawable.lib_live_selector_detail_navi_open;
    public static final int lib_live_selector_detail_navi_summary = R.drawable.lib_live_selector_detail_navi_summary;
    public static final int lib_live_selector_detail_navi_subtitle = R.drawable.lib_live_selector_detail_navi_subtitle;
    public static final int lib_live_selector_detail_navi_swift_data = R.drawable.lib_live_selector_detail_navi_swift_data;
    public static final int lib_live_selector_detail_navi_control = R.drawable.lib_live_selector_detail_navi_control;
    public static final int lib_live_selector_detail_navi_comment = R.drawable.lib_live_selector_detail_navi_comment;
    public static final int lib_live_selector_detail_navi_share = R.drawable.lib_live_selector_detail_navi_share;
    public static final int lib_live_alice_icon = R.drawable.lib_live_alice_icon;
    private DrawableRes() {
    }
}

package res;

import windinfo.android.brimelin.R;

/**
 * Drawable ids, from R.
 */
public final class DrawableIds {
    /** The option button's default arrow. */
    public static final int down = R.drawable.down_arrow;
    public static final int view_bg_black_drawable = R.drawable.view_bg_black_drawable;
    public static final int view_bg_white_drawable = R.drawable.view_bg_white_drawable;
    public static final int icon_solid_arrow_down_white = R.drawable.icon_solid_arrow_down_white;
    public static final int icon_solid_arrow_up_white = R.drawable.icon_solid_arrow_up_white;
    public static final int logo = R.drawable.logo;
    public static final int info_bottom_skin_v3 = R.drawable.info_bottom_skin_v3;
    public static final int info_share_v3 = R.drawable.info_share_v3;
    public static final int info_font_size_v3 = R.drawable.info_font_size_v3;
    public static final int info_bottom_float_v3 = R.drawable.info_bottom_float_v3;

    private DrawableIds() {
    }
    public static final int gif_add_monitoring_security_guide_black = windinfo.android.brimelin.R.drawable.gif_add_monitoring_security_guide_black;
    public static final int gif_add_monitoring_security_guide_white = windinfo.android.brimelin.R.drawable.gif_add_monitoring_security_guide_white;
    public static final int icon_add_monitoring_security_guide_black = windinfo.android.brimelin.R.drawable.icon_add_monitoring_security_guide_black;
    public static final int icon_add_monitoring_security_guide_black_en = windinfo.android.brimelin.R.drawable.icon_add_monitoring_security_guide_black_en;
    public static final int icon_add_monitoring_security_guide_white = windinfo.android.brimelin.R.drawable.icon_add_monitoring_security_guide_white;
    public static final int icon_add_monitoring_security_guide_white_en = windinfo.android.brimelin.R.drawable.icon_add_monitoring_security_guide_white_en;
    public static final int group_edit = windinfo.android.brimelin.R.drawable.group_edit;
    public static final int wind_icon_arrow_up = windinfo.android.brimelin.R.drawable.wind_icon_arrow_up;
    public static final int wind_icon_arrow_down = windinfo.android.brimelin.R.drawable.wind_icon_arrow_down;
    public static final int ic_star_check_white = R.drawable.ic_star_check_white;
    public static final int icon_star_white_v2 = R.drawable.icon_star_white_v2;
    /** The anchor certificate's examples of a business licence and a letter of authorization. */
    public static final int example_business_license = R.drawable.example_business_license;
    public static final int example_authorization = R.drawable.example_authorization;
    /** The bulletin search field's background and its clear button, black and white styles. */
    public static final int bg_shape_search_black = R.drawable.default_search_bg_b;
    public static final int bg_shape_search_white = R.drawable.default_search_bg_w;
    public static final int img_close_white = R.drawable.img_close_white;
    public static final int img_close_black = R.drawable.img_close_black;
}

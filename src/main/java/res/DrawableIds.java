package res;

import windinfo.android.brimelin.R;

/**
 * Drawable ids, from R.
 */
public final class DrawableIds {
    public static final int view_bg_black_drawable = R.drawable.view_bg_black_drawable;
    public static final int view_bg_white_drawable = R.drawable.view_bg_white_drawable;
    public static final int icon_solid_arrow_down_white = R.drawable.icon_solid_arrow_down_white;
    public static final int icon_solid_arrow_up_white = R.drawable.icon_solid_arrow_up_white;
    public static final int logo = R.drawable.logo;

    private DrawableIds() {
    }
    public static final int gif_add_monitoring_security_guide_black = windinfo.android.brimelin.R.drawable.gif_add_monitoring_security_guide_black;
    public static final int gif_add_monitoring_security_guide_white = windinfo.android.brimelin.R.drawable.gif_add_monitoring_security_guide_white;
    public static final int icon_add_monitoring_security_guide_black = windinfo.android.brimelin.R.drawable.icon_add_monitoring_security_guide_black;
    public static final int icon_add_monitoring_security_guide_black_en = windinfo.android.brimelin.R.drawable.icon_add_monitoring_security_guide_black_en;
    public static final int icon_add_monitoring_security_guide_white = windinfo.android.brimelin.R.drawable.icon_add_monitoring_security_guide_white;
    public static final int icon_add_monitoring_security_guide_white_en = windinfo.android.brimelin.R.drawable.icon_add_monitoring_security_guide_white_en;
}

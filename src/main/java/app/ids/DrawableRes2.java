package app.ids;

import windinfo.android.brimelin.R;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2 {
    public static final int icon_shadow_line_bg_b = R.drawable.icon_shadow_line_bg_b;
    public static final int icon_shadow_line_bg_w = R.drawable.icon_shadow_line_bg_w;
    public static final int main_logo = R.drawable.main_logo;
    public static final int back_btn = R.drawable.back_btn;
    public static final int back_btn_white = R.drawable.back_btn_white;
    public static final int back_btn_click = R.drawable.back_btn_click;
    public static final int common_home = R.drawable.common_home;
    public static final int common_home_white = R.drawable.common_home_white;
    public static final int im_chat_menu_bar_yellow = R.drawable.im_chat_menu_bar_yellow;
    public static final int im_chat_menu_bar_special = R.drawable.im_chat_menu_bar_special;
    public static final int im_chat_menu_bar_cow = R.drawable.im_chat_menu_bar_cow;
    public static final int t_relpace_shape = R.drawable.t_relpace_shape;
    public static final int icon_search_b = R.drawable.icon_search_b;
    public static final int icon_search_w = R.drawable.icon_search_w;
    public static final int icon_broadcast_b = R.drawable.icon_broadcast_b;
    public static final int icon_broadcast_w = R.drawable.icon_broadcast_w;
    public static final int icon_news_alert_b = R.drawable.icon_news_alert_b;
    public static final int icon_news_alert_w = R.drawable.icon_news_alert_w;
    public static final int alice_recent_message_cn = R.drawable.alice_recent_message_cn;
    public static final int alice_recent_message_en = R.drawable.alice_recent_message_en;
    public static final int nav_middle_logo = R.drawable.nav_middle_logo;
    public static final int img_plus_square_b = R.drawable.img_plus_square_b;
    public static final int img_plus_square_w = R.drawable.img_plus_square_w;
    public static final int img_check_b = R.drawable.img_check_b;
    public static final int img_check_w = R.drawable.img_check_w;
    public static final int img_upload_b = R.drawable.img_upload_b;
    public static final int img_upload_w = R.drawable.img_upload_w;
    public static final int alertdialog_single_selector = R.drawable.alertdialog_single_selector;
    public static final int alertdialog_left_selector = R.drawable.alertdialog_left_selector;
    public static final int alertdialog_right_selector = R.drawable.alertdialog_right_selector;
    public static final int circle_scan_face = R.drawable.circle_scan_face;
    public static final int icon_triangle_red = R.drawable.icon_triangle_red;
    public static final int icon_triangle_green = R.drawable.icon_triangle_green;
    public static final int icon_up = R.drawable.icon_up;
    public static final int icon_down = R.drawable.icon_down;
    public static final int find_thematic_data_922601000001 = R.drawable.find_thematic_data_922601000001;
}

package res;

import windinfo.android.brimelin.R;

/**
 * Drawable ids, from R.
 */
public final class DrawableRes2 {
    public static final int lib_pui_selector_red_btn = R.drawable.lib_pui_selector_red_btn;
    public static final int lib_pui_ic_empty = R.drawable.lib_pui_ic_empty;
    public static final int transparent = R.drawable.transparent;
    public static final int bg_card_component_black = R.drawable.bg_card_component_black;
    public static final int bg_card_component_white = R.drawable.bg_card_component_white;
    public static final int f5_icon_arrow_more = R.drawable.f5_icon_arrow_more;
    public static final int f5_group_up_white = R.drawable.f5_group_up_white;

    public static final int optional_done = R.drawable.optional_done;
    public static final int optional_done_white = R.drawable.optional_done_white;

    public static final int circle_black = R.drawable.circle_black;
    public static final int circle_white = R.drawable.circle_white;

    public static final int peacall_divider = R.drawable.peacall_divider;
    public static final int base_icon_empty = R.drawable.base_icon_empty;

    private DrawableRes2() {
    }
    public static final int anchor_more_black = R.drawable.anchor_more_black;
    public static final int bg_btn_add_watchlist = R.drawable.bg_btn_add_watchlist;
    public static final int ic_lib_remote_pause = R.drawable.ic_lib_remote_pause;
    public static final int ic_lib_remote_play = R.drawable.ic_lib_remote_play;
    public static final int lib_live_ic_forward = R.drawable.lib_live_ic_forward;
    public static final int lib_live_ic_backward = R.drawable.lib_live_ic_backward;
    public static final int live_chat_empty = R.drawable.live_chat_empty;
    public static final int bg_rtc_edit_text_disable = R.drawable.bg_rtc_edit_text_disable;
    public static final int bg_rtc_edit_text_new = R.drawable.bg_rtc_edit_text_new;
    public static final int f5_ic_super_handicap_black_up = R.drawable.f5_ic_super_handicap_black_up;
    public static final int f5_ic_super_handicap_black_down = R.drawable.f5_ic_super_handicap_black_down;
    public static final int f5_ic_super_handicap_white_up = R.drawable.f5_ic_super_handicap_white_up;
    public static final int f5_ic_super_handicap_white_down = R.drawable.f5_ic_super_handicap_white_down;
    public static final int black = R.drawable.black;
    public static final int white = R.drawable.white;
    public static final int lib_live_ai_back_up = R.drawable.lib_live_ai_back_up;
    public static final int lib_live_ai_back_down = R.drawable.lib_live_ai_back_down;
    public static final int live_bg_default_h = R.drawable.live_bg_default_h;
    public static final int lib_live_bottom_bar_subtitle_eng = R.drawable.lib_live_bottom_bar_subtitle_eng;
    public static final int lib_live_bottom_bar_subtitle_chn = R.drawable.lib_live_bottom_bar_subtitle_chn;
    public static final int lib_live_bottom_bar_subtitle_other = R.drawable.lib_live_bottom_bar_subtitle_other;
    public static final int lib_live_bottom_bar_subtitle_off = R.drawable.lib_live_bottom_bar_subtitle_off;
    public static final int lib_live_ic_detail_doc_long_page = R.drawable.lib_live_ic_detail_doc_long_page;
    public static final int lib_live_ic_detail_doc_single_page = R.drawable.lib_live_ic_detail_doc_single_page;
    public static final int lib_live_ic_player_play = R.drawable.lib_live_ic_player_play;
    public static final int lib_live_ic_player_pause = R.drawable.lib_live_ic_player_pause;
    public static final int lib_live_layerlist_lock = R.drawable.lib_live_layerlist_lock;
    public static final int lib_live_layerlist_unlock = R.drawable.lib_live_layerlist_unlock;
    public static final int lib_live_bottom_bar_danmu_on = R.drawable.lib_live_bottom_bar_danmu_on;
    public static final int lib_live_bottom_bar_danmu_off = R.drawable.lib_live_bottom_bar_danmu_off;
    public static final int lib_live_horizontal_bg_play_on = R.drawable.lib_live_horizontal_bg_play_on;
    public static final int lib_live_horizontal_bg_play_off = R.drawable.lib_live_horizontal_bg_play_off;
    public static final int lib_live_horizontal_favorited = R.drawable.lib_live_horizontal_favorited;
    public static final int lib_live_horizontal_favorite = R.drawable.lib_live_horizontal_favorite;

    public static final int icon_ai_display_black = R.drawable.icon_ai_display_black;
    public static final int icon_ai_display_white = R.drawable.icon_ai_display_white;
    public static final int icon_check_box_unselected_black = R.drawable.icon_check_box_unselected_black;
    public static final int icon_check_box_unselected_white = R.drawable.icon_check_box_unselected_white;
    public static final int icon_checkbox = R.drawable.icon_checkbox;
    public static final int icon_close_black = R.drawable.icon_close_black;
    public static final int icon_close_white = R.drawable.icon_close_white;
    public static final int icon_keep_close_black = R.drawable.icon_keep_close_black;
    public static final int icon_keep_close_white = R.drawable.icon_keep_close_white;
    public static final int icon_keep_display_black = R.drawable.icon_keep_display_black;
    public static final int icon_keep_display_white = R.drawable.icon_keep_display_white;
    public static final int icon_none_restoration_black = R.drawable.icon_none_restoration_black;
    public static final int icon_none_restoration_white = R.drawable.icon_none_restoration_white;
    public static final int icon_post_restoration_black = R.drawable.icon_post_restoration_black;
    public static final int icon_post_restoration_white = R.drawable.icon_post_restoration_white;
    public static final int icon_pre_restoration_black = R.drawable.icon_pre_restoration_black;
    public static final int icon_pre_restoration_white = R.drawable.icon_pre_restoration_white;
    public static final int icon_setting_black = R.drawable.icon_setting_black;
    public static final int icon_setting_white = R.drawable.icon_setting_white;
}

package app.res;

import windinfo.android.brimelin.R;

/**
 * Theme attributes of the chat (wm) screens; resolve them against the screen's theme
 * (wind.wm.util.ResourceUtils2).
 */
public final class DrawableIds {
    public static final int wm_navigation_bar_bg_color = R.attr.wm_navigation_bar_bg_color;
    public static final int wm_page_bg_color = R.attr.wm_page_bg_color;
    public static final int wm_address_book_online_icon = R.attr.wm_address_book_online_icon;
    public static final int wm_address_book_new_friend_icon = R.attr.wm_address_book_new_friend_icon;
    public static final int wm_address_book_multiple_icon = R.attr.wm_address_book_multiple_icon;
    public static final int wm_address_book_group_icon = R.attr.wm_address_book_group_icon;
    public static final int wm_address_book_my_file_icon = R.attr.wm_address_book_my_file_icon;
    public static final int wm_address_book_label_icon = R.attr.wm_address_book_label_icon;
    public static final int wm_address_book_department_icon = R.attr.wm_address_book_department_icon;
    public static final int wm_address_book_manager_icon = R.attr.wm_address_book_manager_icon;
    public static final int wm_chat_left_text_triangle = R.attr.wm_chat_left_text_triangle;
    public static final int wm_chat_left_text_rectangle = R.attr.wm_chat_left_text_rectangle;
    public static final int wm_chat_left_text_color = R.attr.wm_chat_left_text_color;
    public static final int wm_chat_right_text_triangle = R.attr.wm_chat_right_text_triangle;
    public static final int wm_chat_right_text_rectangle = R.attr.wm_chat_right_text_rectangle;
    public static final int wm_chat_right_text_color = R.attr.wm_chat_right_text_color;
    public static final int wm_bg_select_tv_left = R.attr.wm_bg_select_tv_left;
    public static final int wm_bg_select_tv_right = R.attr.wm_bg_select_tv_right;
    public static final int wm_chat_quote_user_icon = R.attr.wm_chat_quote_user_icon;
    public static final int wm_chat_quote_voice_icon = R.attr.wm_chat_quote_voice_icon;
    public static final int wm_font_short_clickable_button_hollow = R.attr.wm_font_short_clickable_button_hollow;
    public static final int wm_font_quit_color = R.attr.wm_font_quit_color;
    public static final int wm_font_secondary_color = R.attr.wm_font_secondary_color;
    public static final int wm_font_main_color = R.attr.wm_font_main_color;
    public static final int wm_font_short_clickable_button_solid = R.attr.wm_font_short_clickable_button_solid;
    public static final int wm_font_disable_color = R.attr.wm_font_disable_color;
    public static final int wm_input_send_bg = R.attr.wm_input_send_bg;
    public static final int wm_input_primary_voice = R.attr.wm_input_primary_voice;
    public static final int wm_input_primary_keyBoard = R.attr.wm_input_primary_keyBoard;
    public static final int wm_input_primary_emoji = R.attr.wm_input_primary_emoji;
    public static final int wm_chat_member_add_icon = R.attr.wm_chat_member_add_icon;
    public static final int wm_chat_member_remove_icon = R.attr.wm_chat_member_remove_icon;
}

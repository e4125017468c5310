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
}

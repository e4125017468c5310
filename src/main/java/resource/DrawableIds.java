package resource;

import windinfo.android.brimelin.R;

/**
 * Drawable resource ids of the watch-list pages, from R.
 */
public final class DrawableIds {
    public static final int icon_edit_white = R.drawable.icon_edit_white;
    public static final int self_edit_black = R.drawable.self_edit_black;
    public static final int self_edit_white = R.drawable.self_edit_white;
    public static final int self_more_black = R.drawable.self_more_black;
    public static final int self_more_white = R.drawable.self_more_white;
    public static final int icon_search_b = app.ids.DrawableRes2.icon_search_b;
    public static final int icon_search_w = app.ids.DrawableRes2.icon_search_w;
    public static final int wind_bg_pop_black = R.drawable.wind_bg_pop_black;
    public static final int wind_bg_pop_white = R.drawable.wind_bg_pop_white;

    private DrawableIds() {
    }
}

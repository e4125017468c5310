package resources;

/**
 * The drawable ids (title bar icons, black and white theme or normal and pressed) that the quote
 * detail screen imports from this package, taken from the app's R.
 */
public final class ConfigIds {
    private ConfigIds() {
    }

    public static final int icon_search_b = app.ids.DrawableRes2.icon_search_b;
    public static final int icon_search_w = app.ids.DrawableRes2.icon_search_w;
    public static final int icon_share_b = windinfo.android.brimelin.R.drawable.icon_share_b;
    public static final int icon_share_w = windinfo.android.brimelin.R.drawable.icon_share_w;
    public static final int filter_edit = windinfo.android.brimelin.R.drawable.filter_edit;
    public static final int filter_edit_click = windinfo.android.brimelin.R.drawable.filter_edit_click;
    public static final int icon_refresh = windinfo.android.brimelin.R.drawable.icon_refresh;
    public static final int icon_refresh_click = windinfo.android.brimelin.R.drawable.icon_refresh_click;
}

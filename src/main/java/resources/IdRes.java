package resources;

import windinfo.android.brimelin.R;

/**
 * View ids, from R.
 */
public final class IdRes {
    public static final int progressBar1 = R.id.progressBar1;
    public static final int progress_bar_text = R.id.progress_bar_text;
    public static final int ll_bg = R.id.ll_bg;

    public static final int icon_back = R.id.icon_back;
    public static final int navi_item_container = R.id.navi_item_container;
    public static final int alice_icon = R.id.alice_icon;
    public static final int navi_item_label = R.id.navi_item_label;
    public static final int navi_item_icon = R.id.navi_item_icon;
    private IdRes() {
    }
}

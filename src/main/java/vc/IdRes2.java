package vc;

import windinfo.android.brimelin.R;

/**
 * View ids of the quote detail page's bottom tab bar (F5BottomTabView) and of a bond's
 * announcements tab (F5BondBulletFragment), from R.
 */
public final class IdRes2 {
    public static final int bottomTab = R.id.bottomTab;
    public static final int bottomFragContainer = R.id.bottomFragContainer;
    public static final int progress = R.id.progress;
    public static final int noDataView = R.id.noDataView;
    public static final int bulletRefresh = R.id.bulletRefresh;
    public static final int bulletRecycler = R.id.bulletRecycler;
    public static final int progress_empty_scroll = R.id.progress_empty_scroll;
    public static final int researchRefresh = R.id.researchRefresh;
    public static final int researchRecycler = R.id.researchRecycler;

    private IdRes2() {
    }
}

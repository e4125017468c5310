package vc;

import windinfo.android.brimelin.R;

/**
 * View ids of the quote detail page's bottom tab bar (F5BottomTabView), from R.
 */
public final class IdRes2 {
    public static final int bottomTab = R.id.bottomTab;
    public static final int bottomFragContainer = R.id.bottomFragContainer;

    private IdRes2() {
    }
}

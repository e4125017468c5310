package widgets;

import windinfo.android.brimelin.R;

/**
 * View ids of the screens' tab bars, from R.
 */
public final class IdRes2 {
    public static final int tabbar_base = R.id.tabbar_base;

    private IdRes2() {
    }
}

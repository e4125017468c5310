package vc;

import windinfo.android.brimelin.R;

/**
 * The attribute set of the quote detail page's bottom tab bar (F5BottomTabView) and its index,
 * from R.
 */
public final class StyleableRes {
    public static final int[] F5BottomTabView = R.styleable.F5BottomTabView;
    public static final int F5BottomTabView_f5BottomTabs = R.styleable.F5BottomTabView_f5BottomTabs;

    private StyleableRes() {
    }
}

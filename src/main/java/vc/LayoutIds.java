package vc;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the quote detail page's bottom tab bar (F5BottomTabView), from R.
 */
public final class LayoutIds {
    public static final int layout_view_bottom_tab = R.layout.layout_view_bottom_tab;

    private LayoutIds() {
    }
}

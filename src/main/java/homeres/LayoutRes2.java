package homeres;

import windinfo.android.brimelin.R;

/**
 * Layout resource ids of the home cards, under the package some of them import.
 */
public final class LayoutRes2 {
    public static final int global_market_view_layout = R.layout.global_market_view_layout;
}

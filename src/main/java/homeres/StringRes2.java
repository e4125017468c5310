package homeres;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the home cards, under the package some of them import.
 */
public final class StringRes2 {
    public static final int home_global_market_title = R.string.home_global_market_title;
}

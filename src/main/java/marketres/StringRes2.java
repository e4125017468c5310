package marketres;

import windinfo.android.brimelin.R;

/**
 * String ids of the market cards, from R.
 */
public final class StringRes2 {
    public static final int a_hundred_million = R.string.a_hundred_million;
    public static final int ten_thousand = R.string.ten_thousand;

    private StringRes2() {
    }
}

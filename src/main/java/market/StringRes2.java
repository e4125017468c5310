package market;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringRes2 {
    public static final int market_increase = R.string.market_increase;
    public static final int market_decrease = R.string.market_decrease;

    private StringRes2() {
    }
}

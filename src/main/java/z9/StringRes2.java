package z9;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringRes2 {
    public static final int loading_data_tip = R.string.loading_data_tip;
    public static final int no_data = R.string.no_data;

    private StringRes2() {
    }
}

package vc;

import windinfo.android.brimelin.R;

/**
 * String ids of the quote detail page's bottom tabs, from R.
 */
public final class StringRes2 {
    public static final int entrance_f5 = R.string.entrance_f5;

    private StringRes2() {
    }
}

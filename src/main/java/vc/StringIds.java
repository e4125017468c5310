package vc;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int fund_Managers = R.string.fund_Managers;
}

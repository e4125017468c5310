package common;

import windinfo.android.brimelin.R;

/** Strings of the fund toolbar's F9 jump, from R. */
public final class StringIds {
    public static final int basic_info = R.string.basic_info;

    private StringIds() {
    }
}

package fundinfo;

import windinfo.android.brimelin.R;

/** Strings of the fund pages' function-id jumps, from R. */
public final class StringIds {
    public static final int basic_info = R.string.basic_info;

    private StringIds() {
    }
}

package stringres;

import windinfo.android.brimelin.R;

/**
 * String ids of the F5 requests, from R.
 */
public final class StringIds {
    public static final int a_hundred_million = R.string.a_hundred_million;
    public static final int a_hundred_million_above = R.string.a_hundred_million_above;
    public static final int a_hundred_million_below = R.string.a_hundred_million_below;

    private StringIds() {
    }
}

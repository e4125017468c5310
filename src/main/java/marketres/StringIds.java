package marketres;

import windinfo.android.brimelin.R;

/**
 * String ids of the market cards, from R.
 */
public final class StringIds {
    public static final int no_data = R.string.no_data;

    private StringIds() {
    }
}

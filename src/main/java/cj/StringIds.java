package cj;

import windinfo.android.brimelin.R;

/**
 * String ids of the live room's recommended roadshows, from R.
 */
public final class StringIds {
    public static final int live_private = R.string.live_private;
    public static final int live_hot = R.string.live_hot;

    private StringIds() {
    }
}

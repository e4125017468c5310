package res;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringRes {
    public static final int rtc_screen_sharing = R.string.rtc_screen_sharing;
    public static final int screen_tips = R.string.screen_tips;

    private StringRes() {
    }
}

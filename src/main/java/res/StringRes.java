package res;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringRes {
    public static final int rtc_screen_sharing = R.string.rtc_screen_sharing;
    public static final int screen_tips = R.string.screen_tips;
    public static final int im_chat_temp212 = R.string.im_chat_temp212;
    public static final int im_chat_temp213 = R.string.im_chat_temp213;

    private StringRes() {
    }
}

package fx;

import windinfo.android.brimelin.R;

/**
 * String ids, under the package some chat and settings files import them from.
 */
public final class StringRes {
    public static final int im_chat_temp171 = R.string.im_chat_temp171;
    public static final int WM_00000191 = R.string.WM_00000191;
    public static final int WM_00000143 = R.string.WM_00000143;
    public static final int WM_00000151 = R.string.WM_00000151;
    public static final int share_news = R.string.share_news;
    public static final int check_news = R.string.check_news;
    public static final int check_attachment = R.string.check_attachment;
    public static final int share_bulletin = R.string.share_bulletin;
    public static final int share_events = R.string.share_events;

    private StringRes() {
    }
}

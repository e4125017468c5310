package resources;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringRes {
    public static final int im_chat_temp167 = R.string.im_chat_temp167;
    public static final int tips = R.string.tips;

    public static final int rtc_live_bottom_open = R.string.rtc_live_bottom_open;
    public static final int rtc_live_bottom_ai_summary = R.string.rtc_live_bottom_ai_summary;
    public static final int rtc_live_bottom_subtitle = R.string.rtc_live_bottom_subtitle;
    public static final int rtc_live_bottom_swift_data = R.string.rtc_live_bottom_swift_data;
    public static final int rtc_live_bottom_control = R.string.rtc_live_bottom_control;
    public static final int rtc_live_bottom_chat = R.string.rtc_live_bottom_chat;
    public static final int rtc_share = R.string.rtc_share;
    private StringRes() {
    }
}

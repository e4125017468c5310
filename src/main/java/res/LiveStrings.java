package res;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the live room, from R.
 */
public final class LiveStrings {
    public static final int toast_subscribe_success = R.string.toast_subscribe_success;
    public static final int toast_cancel_subscribe = R.string.toast_cancel_subscribe;
    public static final int live_player_error_net = R.string.live_player_error_net;
    public static final int lib_live_current_playing = R.string.lib_live_current_playing;
    public static final int roadshow_register_success = R.string.roadshow_register_success;
    public static final int roadshow_cancel_register_success = R.string.roadshow_cancel_register_success;
    public static final int lib_utils_permission_tip_calendar_roadshow = R.string.lib_utils_permission_tip_calendar_roadshow;
    public static final int rtc_request_calendar = R.string.rtc_request_calendar;

    private LiveStrings() {
    }
}

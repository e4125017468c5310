package liveres;

import windinfo.android.brimelin.R;

/**
 * Strings of the live room's posters and summary, from R.
 */
public final class StringRes2 {
    public static final int lib_live_no_permission_tip = R.string.lib_live_no_permission_tip;
    public static final int lib_live_no_permission_tip_label_certificate = R.string.lib_live_no_permission_tip_label_certificate;
    public static final int lib_live_no_permission_tip_label_contact_info = R.string.lib_live_no_permission_tip_label_contact_info;
    public static final int lib_live_no_permission_tip_label_personal_info = R.string.lib_live_no_permission_tip_label_personal_info;
    public static final int lib_live_start_in_count_down = R.string.lib_live_start_in_count_down;
    public static final int lib_live_subscribed = R.string.lib_live_subscribed;
    public static final int rtc_live_to_prepare_room = R.string.rtc_live_to_prepare_room;
    public static final int rtc_live_wait = R.string.rtc_live_wait;
    public static final int rtc_subscribe_now = R.string.rtc_subscribe_now;
    public static final int lib_live_copyright = R.string.lib_live_copyright;
    public static final int lib_live_copyright_prefix = R.string.lib_live_copyright_prefix;
    public static final int lib_live_disclaimer = R.string.lib_live_disclaimer;
    public static final int lib_live_disclaimer_prefix = R.string.lib_live_disclaimer_prefix;
    public static final int modify_live_info = R.string.modify_live_info;

    private StringRes2() {
    }
}

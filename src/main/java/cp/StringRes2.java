package cp;

import windinfo.android.brimelin.R;

/**
 * String ids of the live screens, from R.
 */
public final class StringRes2 {
    public static final int lib_live_alpt_record_notification_pause = R.string.lib_live_alpt_record_notification_pause;
    public static final int lib_live_alpt_record_notification_recording = R.string.lib_live_alpt_record_notification_recording;
    public static final int lib_live_alpt_permission_tip_recorder = R.string.lib_live_alpt_permission_tip_recorder;
    public static final int lib_live_alpt_start_record = R.string.lib_live_alpt_start_record;
    public static final int lib_live_alpt_pause_record = R.string.lib_live_alpt_pause_record;
    public static final int lib_live_alpt_resume_record = R.string.lib_live_alpt_resume_record;
    public static final int lib_live_alpt_restart_record = R.string.lib_live_alpt_restart_record;
    public static final int lib_live_alpt_record_restart_tip = R.string.lib_live_alpt_record_restart_tip;
    public static final int lib_live_alpt_record_restart_confirm = R.string.lib_live_alpt_record_restart_confirm;
    public static final int lib_live_alpt_record_restart_cancel = R.string.lib_live_alpt_record_restart_cancel;
    public static final int lib_live_alpt_cancel_record_tip_title = R.string.lib_live_alpt_cancel_record_tip_title;
    public static final int lib_live_alpt_cancel_record_tip_content = R.string.lib_live_alpt_cancel_record_tip_content;
    public static final int lib_live_alpt_cancel_record_tip_confirm = R.string.lib_live_alpt_cancel_record_tip_confirm;
    public static final int lib_live_alpt_cancel_record_tip_cancel = R.string.lib_live_alpt_cancel_record_tip_cancel;
    public static final int lib_live_alpt_record_size_tip_title = R.string.lib_live_alpt_record_size_tip_title;
    public static final int lib_live_alpt_record_size_tip_content = R.string.lib_live_alpt_record_size_tip_content;
    public static final int lib_live_alpt_record_size_tip_confirm = R.string.lib_live_alpt_record_size_tip_confirm;
    public static final int lib_live_alpt_record_size_tip_cancel = R.string.lib_live_alpt_record_size_tip_cancel;
    public static final int lib_live_alpt_record_remain_time_prefix = R.string.lib_live_alpt_record_remain_time_prefix;
    public static final int lib_live_end_point = R.string.lib_live_end_point;
    public static final int lib_live_box_media_file_saving = R.string.lib_live_box_media_file_saving;
    public static final int lib_live_box_media_file_save_success = R.string.lib_live_box_media_file_save_success;


    public static final int lib_utils_permission_tip_photo_default = R.string.lib_utils_permission_tip_photo_default;
    public static final int please_complete_information = R.string.please_complete_information;
    public static final int hint_link_address = R.string.hint_link_address;
    public static final int rtc_upload_fa = R.string.rtc_upload_fa;
    public static final int rtc_upload_su = R.string.rtc_upload_su;

    private StringRes2() {
    }
    public static final int lib_live_open_pip_fail = R.string.lib_live_open_pip_fail;
    public static final int rtc_live_close_chat = R.string.rtc_live_close_chat;
    public static final int rtc_live_muted = R.string.rtc_live_muted;
    public static final int lib_utils_permission_tip_storage_send_image = R.string.lib_utils_permission_tip_storage_send_image;
    public static final int lib_live_column_live_list_filter_normal = R.string.lib_live_column_live_list_filter_normal;
    public static final int lib_live_column_live_list_filter_hot = R.string.lib_live_column_live_list_filter_hot;
    public static final int lib_live_column_live_list_filter_new = R.string.lib_live_column_live_list_filter_new;
    public static final int string_subscribed = R.string.string_subscribed;
    public static final int string_subscribe = R.string.string_subscribe;
    public static final int bt_cancel_subscribe = R.string.bt_cancel_subscribe;
    public static final int lib_active_live_before = R.string.lib_active_live_before;
    public static final int lib_active_live_live = R.string.lib_active_live_live;
    public static final int lib_active_live_playback = R.string.lib_active_live_playback;
    public static final int lib_live_kick_out_tip = R.string.lib_live_kick_out_tip;
    public static final int string_guest_online_full = R.string.string_guest_online_full;
    public static final int rtc_stream_limit = R.string.rtc_stream_limit;
    public static final int lib_active_system_error = R.string.lib_active_system_error;
}

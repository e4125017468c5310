package cp;

import windinfo.android.brimelin.R;

/**
 * String ids of the live screens, from R.
 */
public final class StringRes2 {
    public static final int lib_live_alpt_record_notification_pause = R.string.lib_live_alpt_record_notification_pause;
    public static final int lib_live_alpt_record_notification_recording = R.string.lib_live_alpt_record_notification_recording;
    public static final int lib_live_end_point = R.string.lib_live_end_point;
    public static final int lib_live_box_media_file_saving = R.string.lib_live_box_media_file_saving;
    public static final int lib_live_box_media_file_save_success = R.string.lib_live_box_media_file_save_success;


    private StringRes2() {
    }
}

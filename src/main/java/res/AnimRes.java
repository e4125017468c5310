package res;

import windinfo.android.brimelin.R;

/**
 * Animation ids of the live module, from R.
 */
public final class AnimRes {
    public static final int activity_push_right_in = R.anim.activity_push_right_in;
    public static final int activity_push_left_out = R.anim.activity_push_left_out;
    public static final int peacall_lib_ui_dialog_progress_rotate = R.anim.peacall_lib_ui_dialog_progress_rotate;

    public static final int bottom_anim_dialog_in = R.anim.bottom_anim_dialog_in;
    public static final int bottom_anim_dialog_out = R.anim.bottom_anim_dialog_out;

    private AnimRes() {
    }
}

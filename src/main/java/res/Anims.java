package res;

import windinfo.android.brimelin.R;

/**
 * Animation ids, from R.
 */
public final class Anims {
    public static final int push_right_in = R.anim.push_right_in;
    public static final int push_left_out = R.anim.push_left_out;
    public static final int push_top_in = R.anim.push_top_in;
    public static final int push_bottom_out = R.anim.push_bottom_out;
    public static final int push_scale_out = R.anim.push_scale_out;

    private Anims() {
    }
}

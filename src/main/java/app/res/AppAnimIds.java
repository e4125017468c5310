package app.res;

import windinfo.android.brimelin.R;

/**
 * Animation resource ids of the screen transitions.
 */
public final class AppAnimIds {
    public static final int push_bottom_in = R.anim.push_bottom_in;
    public static final int push_bottom_out = R.anim.push_bottom_out;
    public static final int push_left_in = R.anim.push_left_in;
    public static final int push_left_out = R.anim.push_left_out;
    public static final int push_right_in = R.anim.push_right_in;
    public static final int push_right_out = R.anim.push_right_out;
    public static final int push_top_in = R.anim.push_top_in;
    public static final int push_top_out = R.anim.push_top_out;
}

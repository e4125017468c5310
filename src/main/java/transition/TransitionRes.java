package transition;

import windinfo.android.brimelin.R;

/**
 * Animation ids of screen transitions, from R.
 */
public final class TransitionRes {
    public static final int push_bottom_in = R.anim.push_bottom_in;

    private TransitionRes() {
    }
}

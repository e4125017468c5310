package sharedres;

import windinfo.android.brimelin.R;

/**
 * Animation ids of screen transitions, from R.
 */
public final class TransitionRes {
    public static final int push_top_in = R.anim.push_top_in;

    private TransitionRes() {
    }
}

package uh;

import windinfo.android.brimelin.R;

/**
 * Animation ids of the info pages, from R.
 */
public final class AnimRes {
    public static final int anim_none = R.anim.anim_none;

    private AnimRes() {
    }
}

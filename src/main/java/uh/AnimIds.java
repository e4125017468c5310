package uh;

import windinfo.android.brimelin.R;

/**
 * Animation ids of the info player card, from R.
 */
public final class AnimIds {
    public static final int info_play_loading_animation = R.anim.info_play_loading_animation;

    private AnimIds() {
    }
}

package uh;

import windinfo.android.brimelin.R;

/**
 * Drawable ids of the info player card, from R.
 */
public final class AxisTextLabels {
    public static final int info_ic_play_loading = R.drawable.info_ic_play_loading;
    public static final int info_play_playing = R.drawable.info_play_playing;
    public static final int info_play_pause = R.drawable.info_play_pause;

    private AxisTextLabels() {
    }
}

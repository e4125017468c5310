package com.selmetix.lib.player;

/** Told of a seek that a drag outside the player (a seek bar) is making, and of its end. */
public interface OnPlayerPreSeekCallback {
    void onPreSeek(long position, long duration);

    void onSeekComplete();
}

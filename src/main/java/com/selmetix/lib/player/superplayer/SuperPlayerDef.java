package com.selmetix.lib.player.superplayer;

/**
 * The kinds a SuperPlayer reports: what it plays, how it is shown and which state it is in.
 */
public class SuperPlayerDef {

    /** A recorded video, a live stream, or a live stream played back from a past point. */
    public enum PlayerType {
        VOD,
        LIVE,
        LIVE_SHIFT
    }

    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }

    public enum PlayerState {
        PLAYING,
        PAUSE,
        LOADING,
        END
    }
}

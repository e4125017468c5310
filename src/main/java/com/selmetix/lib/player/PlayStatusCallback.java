package com.selmetix.lib.player;

/**
 * Hears a W3CPlayerView's status: one of its STATUS_ codes (loading, prepared, playing, pause, end,
 * error, loading end).
 */
public interface PlayStatusCallback {
    void onPlayStatusChanged(int status);
}

package com.selmetix.lib.player;

/** Told when the player's top speed (fast play while pressed) starts or ends. */
public interface OnTopSpeedStatusCallback {
    void onTopSpeedChanged(boolean isTopSpeed);
}

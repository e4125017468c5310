package com.selmetix.init.iface;

/**
 * Told when the screen goes off (off = true) or on again (off = false).
 */
public interface ScreenListener {
    void onScreenOff(boolean off);
}

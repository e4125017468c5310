package com.selmetix.init.iface;

/**
 * Told when the user presses the home key.
 */
public interface HomeKeyListener {
    void onHomePressed();
}

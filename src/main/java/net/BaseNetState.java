package net;

/**
 * The state of the device's network as the connections see it.
 */
public enum BaseNetState {
    /** No network. */
    NONE,
    /** Wi-Fi. */
    WIFI,
    /** A mobile data network. */
    MOBILE
}

package com.selmetix.lib.messagechannel.util;

/**
 * The thread a receiver gets a message on: POSTING the poster's own thread, MAIN the main thread.
 */
public enum ThreadType {
    POSTING,
    MAIN
}

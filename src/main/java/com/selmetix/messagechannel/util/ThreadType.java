package com.selmetix.messagechannel.util;

/**
 * com.selmetix.lib.messagechannel.util.ThreadType under the name some callers import: the thread
 * a receiver gets a message on.
 */
public enum ThreadType {
    POSTING,
    MAIN
}

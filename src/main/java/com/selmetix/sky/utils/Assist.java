package com.selmetix.sky.utils;

/**
 * Small helpers of the Sky client.
 */
public final class Assist {

    private Assist() {
    }

    /** Blocks the calling thread for millis milliseconds; an interrupt ends the wait early and is kept. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

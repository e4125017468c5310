package app.config;

import android.os.SystemClock;

/**
 * Filters repeated clicks: a second click on the same key within the interval is a repeat.
 */
public final class ClickFilterUtil {

    private static final long REPEAT_INTERVAL_MS = 1000L;

    private static int lastKey = Integer.MIN_VALUE;
    private static long lastClickTime = 0L;

    private ClickFilterUtil() {
    }

    /**
     * True when the last click had the same key and came less than a second ago. Every call,
     * repeat or not, becomes the last click.
     */
    public static synchronized boolean isRepeatClick(int key) {
        long now = SystemClock.elapsedRealtime();
        boolean repeat = key == lastKey && now - lastClickTime < REPEAT_INTERVAL_MS;
        lastKey = key;
        lastClickTime = now;
        return repeat;
    }

    /**
     * True when the last click had the same key and came less than intervalMs ago. Every call
     * becomes the last click.
     */
    public static synchronized boolean isFastClick(int key, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = key == lastKey && now - lastClickTime < intervalMs;
        lastKey = key;
        lastClickTime = now;
        return fast;
    }

    /** True when any click came less than a second ago (a fast repeated tap); this click counts. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < REPEAT_INTERVAL_MS;
        lastKey = Integer.MIN_VALUE;
        lastClickTime = now;
        return fast;
    }
}

package com.selmetix.f5.bottom.manager;

/**
 * Loads the F5 page's bottom tabs after login. Without the config server it only records when the last load ran.
 */
public class F5BottomManager {
    private static final F5BottomManager INSTANCE = new F5BottomManager();

    private long lastLoadTime;

    public static F5BottomManager getInstance() {
        return INSTANCE;
    }

    public synchronized void load() {
        lastLoadTime = System.currentTimeMillis();
    }
}

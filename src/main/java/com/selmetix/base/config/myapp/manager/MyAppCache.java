package com.selmetix.base.config.myapp.manager;

/**
 * The user's "my apps" list as cached on the phone; load() after each login.
 */
public class MyAppCache {
    private static volatile long lastLoadTime;

    public static void load() {
        lastLoadTime = System.currentTimeMillis();
    }
}

package com.selmetix.base.config.myapp.manager;

/**
 * The user's "my apps" list on the home page. Without the user-data server a sync or refresh only
 * records when it last ran.
 */
public class MyAppManager {
    private static final MyAppManager INSTANCE = new MyAppManager();

    private long lastSyncTime;

    public static MyAppManager getInstance() {
        return INSTANCE;
    }

    public static void refresh() {
        INSTANCE.sync();
    }

    public synchronized void sync() {
        lastSyncTime = System.currentTimeMillis();
    }
}

package com.selmetix.base.config.myapp.manager;

import com.selmetix.base.config.apppermission.config.AliceConfigModel;

/**
 * The user's "my apps" list on the home page. Without the user-data server a sync or refresh only
 * records when it last ran.
 */
public class MyAppManager {
    private static final MyAppManager INSTANCE = new MyAppManager();

    private long lastSyncTime;
    /** The Alice chat's pages as the user-data server configures them; none without it. */
    private volatile AliceConfigModel aliceConfig;

    public static MyAppManager getInstance() {
        return INSTANCE;
    }

    /** Sets up the user's apps on the home page: a first sync. */
    public static void initialize() {
        INSTANCE.sync();
    }

    public static void refresh() {
        INSTANCE.sync();
    }

    /** The Alice chat's configured pages; null while the user-data server has given none. */
    public AliceConfigModel getAliceConfig() {
        return aliceConfig;
    }

    public synchronized void sync() {
        lastSyncTime = System.currentTimeMillis();
    }
}

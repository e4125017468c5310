package com.selmetix.base.config.myapp.manager;

/**
 * Syncs the user's optional (watch-list) stocks after login. Without the user-data server it only
 * records when the last sync ran.
 */
public class SyncOptStockManager {
    private static volatile long lastSyncTime;
    /** Set when the device holds watch-list stocks not yet synced; the watch-list page then asks. */
    public static volatile boolean needSync;
    /** The user's answer to that question: 0 to sync, 1 not to. */
    private static volatile int type = -1;

    public static void setType(int syncType) {
        type = syncType;
    }

    public static void sync() {
        lastSyncTime = System.currentTimeMillis();
    }
}

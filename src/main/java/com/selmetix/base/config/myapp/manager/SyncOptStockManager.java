package com.selmetix.base.config.myapp.manager;

/**
 * Syncs the user's optional (watch-list) stocks after login. Without the user-data server it only
 * records when the last sync ran.
 */
public class SyncOptStockManager {
    private static volatile long lastSyncTime;

    public static void sync() {
        lastSyncTime = System.currentTimeMillis();
    }
}

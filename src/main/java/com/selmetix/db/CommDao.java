package com.selmetix.db;

import app.config.ConfigStore;

/**
 * The app's common key-value records (such as the current EDB group), kept in the config store.
 */
public class CommDao {
    private static final String PREFIX = "COMM_DAO_";
    private static final CommDao INSTANCE = new CommDao();

    public static CommDao getInstance() {
        return INSTANCE;
    }

    public void updateKeyValue(String key, String value) {
        ConfigStore.getInstance().putString(PREFIX + key, value);
    }

    /** The value stored under key, or null when none is. */
    public String getValueByKey(String key) {
        return ConfigStore.getInstance().getString(PREFIX + key, null);
    }
}

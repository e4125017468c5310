package com.selmetix.base.config.myapp.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The settings that the config server hands the app, by name. This build has no config server, so
 * none is held and every lookup gives null.
 */
public class FinanceDataHolder {
    private static final FinanceDataHolder INSTANCE = new FinanceDataHolder();

    private final Map<String, String> configValues = new ConcurrentHashMap<>();

    public static FinanceDataHolder getInstance() {
        return INSTANCE;
    }

    public String getConfigValue(String name) {
        return name == null ? null : configValues.get(name);
    }
}

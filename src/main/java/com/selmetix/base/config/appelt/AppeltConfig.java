package com.selmetix.base.config.appelt;

import com.selmetix.base.config.myapp.manager.FinanceDataHolder;

/**
 * The web applets that the config server assigns to function ids: a function id whose applet it
 * names opens that address in the app's web page.
 */
public final class AppeltConfig {
    private AppeltConfig() {
    }

    /** The applet address that the config server gives the function id; null when it gives none. */
    public static String getConfigValue(String functionId) {
        return FinanceDataHolder.getInstance().getConfigValue(functionId);
    }
}

package com.selmetix.base.config.appelt;

import com.selmetix.base.config.myapp.manager.FinanceDataHolder;

/**
 * The web applets that the config server assigns to function ids: a function id whose applet it
 * names opens that address in the app's web page.
 */
public final class AppeltConfig {
    private AppeltConfig() {
    }

    /** Whether the applet of the function id is among the user's apps ("my apps"). */
    public static boolean isAdded(String functionId) {
        return com.selmetix.base.config.myapp.manager.MyAppManager.getInstance().findApp(functionId) != null;
    }

    /** Puts the applet of the function id on the user's apps. */
    public static void addToMyApp(String functionId) {
        com.selmetix.base.config.myapp.model.AppItem app = new com.selmetix.base.config.myapp.model.AppItem();
        app.setId(functionId);
        com.selmetix.base.config.myapp.model.MyAppModel.getInstance().addApp(app);
    }

    /** Takes the applet of the function id off the user's apps. */
    public static void removeFromMyApp(String functionId) {
        com.selmetix.base.config.myapp.model.MyAppModel.getInstance().removeApp(functionId);
    }

    /** The applet address that the config server gives the function id; null when it gives none. */
    public static String getConfigValue(String functionId) {
        return FinanceDataHolder.getInstance().getConfigValue(functionId);
    }
}

/*
 * Stand-in for the maker's app update library (EasyUpdate, served by no registry), which asks the
 * maker's update server for a newer version and shows the app's update dialog. That server is not
 * part of this build: init keeps the app's callback and setUpdateDialog the dialog class, and no
 * check is made, so no update is ever offered.
 */
package resource;

import android.content.Context;

import updateconfig.StyleConfigCallback;

public final class StyleController {
    private static volatile Context context;
    private static volatile StyleConfigCallback callback;
    private static volatile Class<?> updateDialog;

    private StyleController() {
    }

    public static void init(Context appContext, StyleConfigCallback configCallback) {
        context = appContext;
        callback = configCallback;
        updatelog.MessageParser.log("StyleController", "init, debug=" + configCallback.isDebug() + ", no update server");
    }

    public static void setUpdateDialog(Class<?> dialogClass) {
        updateDialog = dialogClass;
    }
}

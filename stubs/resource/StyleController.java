/*
 * Stand-in for the maker's app update and style library (EasyUpdate, served by no registry), which
 * asks the maker's update server for a newer version and shows the app's update dialog, and keeps
 * the app's skin in line with a product's style. That server is not part of this build: init keeps
 * the app's callback and setUpdateDialog the dialog class, and no check is made, so no update is
 * ever offered. setStyleMode picks the style mode (8 black, 4 white, 2 following the system) and
 * applyStyle puts it in force as the app's skin.
 */
package resource;

import android.content.Context;

import com.selmetix.init.config.CommonValue;

import updateconfig.StyleConfigCallback;

public final class StyleController {
    private static volatile Context context;
    private static volatile StyleConfigCallback callback;
    private static volatile Class<?> updateDialog;
    private static volatile int styleMode = 2;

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

    public static void setStyleMode(int mode) {
        styleMode = mode;
    }

    /** Puts the chosen mode in force as the app's skin for product prodCode; force is not needed here. */
    public static void applyStyle(String prodCode, boolean force) {
        switch (styleMode) {
            case 8:
                CommonValue.styleType = CommonValue.StyleType.STYLE_BLACK;
                break;
            case 4:
                CommonValue.styleType = CommonValue.StyleType.STYLE_WHITE;
                break;
            default:
                CommonValue.styleType = CommonValue.StyleType.STYLE_FOLLOW;
                break;
        }
    }
}

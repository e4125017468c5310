package resource;

import com.selmetix.init.config.CommonValue;

/**
 * Keeps the skin that the app shows in line with a product's style: setStyleMode picks the mode
 * (8 black, 4 white, 2 following the system) and applyStyle puts it in force. Also the entry of
 * the app's update checks (init, setUpdateDialog).
 */
public final class StyleController {
    private static int styleMode = 2;

    private StyleController() {
    }

    private static volatile android.content.Context context;
    private static volatile updateconfig.StyleConfigCallback callback;
    private static volatile Class<?> updateDialog;

    /**
     * Sets up the app's update checks with the app's callback (device, user, debug). The maker's
     * update server is not part of this build, so no check is made and no update is offered.
     */
    public static void init(android.content.Context appContext, updateconfig.StyleConfigCallback configCallback) {
        context = appContext;
        callback = configCallback;
        updatelog.MessageParser.log("StyleController", "init, debug=" + configCallback.isDebug() + ", no update server");
    }

    /** The dialog class that shows an offered update. */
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

package com.selmetix.init.config;

import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Build and run switches of the app, and the default server URLs it ships with.
 */
public class AppConfigFlags {
    /** Whether this is a debug build. */
    public static boolean debug;

    /** The debug settings' switches (HideSettingActivity), off until set there. */
    public static boolean easyUpCheck;
    public static boolean hideKeyboard;
    public static boolean needScreen;
    public static boolean monkeyTest;
    public static boolean unlockAct;
    public static boolean sslSwitch;
    /** Whether the request log is written. */
    public static boolean logSwitch;
    /** The sky site the debug settings pick: 0 all, n the n-th site of the list. */
    public static int skyServerPos;

    public static void setLogSwitch(boolean on) {
        logSwitch = on;
    }

    /** Whether the personal centre hides its logout button; shown in this build. */
    public static boolean hideExit;

    /** The build's feature switch that the main screen copies at start; off in this build. */
    public static boolean featureFlag;

    /**
     * Whether casting the screen (started by a three-finger touch on the main screen) is on; off
     * in this build.
     */
    public static boolean castScreenEnabled;

    /**
     * Whether the app's skin follows the style the plugin pages are told (StyleController); off in
     * this build.
     */
    public static boolean styleSyncEnabled;

    /**
     * Whether the app runs against the test environment (and shows the style controller's debug
     * switches); off in this build.
     */
    public static boolean enabled;

    /**
     * Whether a login that the server asks to confirm with a photo opens the security
     * confirmation (the account initialisation screen); on: the check stays in force.
     */
    public static boolean securityConfirmEnabled = true;

    /**
     * Whether every pushed link opens in the app's own web page; off in this build, so a link
     * does as it says (its isembed flag).
     */
    public static boolean useInternalBrowser;

    /**
     * Whether the quote toolbars offer their "more" menu (screen, replay, notes, rankings), under
     * the names the toolbars read; on.
     */
    public static boolean dynamicToolBarEnabled = true;
    public static boolean dynamicToolbarEnabled = true;
    public static boolean showDynamicMenu = true;
    public static boolean dynamicLayoutEnabled = true;

    /** Whether crash reports are kept from the log server (deleted unsent); off in this build. */
    public static boolean skipCrashReport;

    private static final Map<String, String> urls = new ConcurrentHashMap<>();

    /**
     * Reads the default URLs (a JSON object of name to URL) from the asset file into the URL
     * table; a file that is missing or unreadable leaves the table as it was.
     */
    public static void loadUrls(String assetPath) {
        try (InputStream in = Utils.getApp().getAssets().open(assetPath)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                urls.put(key, json.optString(key));
            }
        } catch (IOException | JSONException e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog(AppConfigFlags.class.getName(), e);
        }
    }

    /**
     * The app's switch of the name (as the stored configuration, ConfigStore, holds it); def when
     * none is stored.
     */
    public static boolean isEnabled(String key, boolean def) {
        return app.config.ConfigStore.getInstance().getBoolean(key, def);
    }

    /**
     * The address loaded under the key; "" when none was loaded.
     */
    public static String getUrl(String key) {
        String url = key == null ? null : urls.get(key);
        return url == null ? "" : url;
    }
}

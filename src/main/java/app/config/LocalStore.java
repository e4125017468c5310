package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import appcontext.AppContextHolder;

/**
 * Local cache of plain strings (login inputs, cached answers), kept in their own preferences file
 * apart from the settings in ConfigStore. A key that was never stored reads as null.
 */
public final class LocalStore {

    private static final String FILE = "local_store";

    private LocalStore() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getApplication();
        return (context != null ? context : Utils.getApp()).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Same as getString, for the login pages. */
    public static String get(String key) {
        return getString(key);
    }

    /** Same as putString, for the login pages. */
    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}

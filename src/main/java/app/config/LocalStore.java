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

    /** The list stored under key (as JSON) of the class; null when none is stored. */
    public static <T> java.util.List<T> getList(String key, Class<T> clazz) {
        String json = getString(key);
        return json == null ? null : JsonUtils2.parseArray(json, clazz);
    }

    /** Stores the list under key, as JSON. */
    public static void putList(String key, java.util.List<?> list) {
        putString(key, com.alibaba.fastjson.JSON.toJSONString(list));
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}

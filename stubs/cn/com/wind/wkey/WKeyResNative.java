/*
 * Stand-in for the maker's native key store (libwkey, served by no registry), from which the app
 * takes the key of its encrypted database. It keeps one random key (32 bytes, hex) in the app's
 * private preferences: getDatabaseKey gives the stored key or null, createDatabaseKey makes and
 * stores a new one. Unlike the native store it does not protect the key itself.
 */
package cn.com.wind.wkey;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.security.SecureRandom;

public final class WKeyResNative {
    private static final String PREFS = "wkey";
    private static final String KEY = "database_key";

    private WKeyResNative() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized String getDatabaseKey() {
        return prefs().getString(KEY, null);
    }

    public static synchronized String createDatabaseKey() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b & 0xff));
        }
        prefs().edit().putString(KEY, key.toString()).commit();
        return key.toString();
    }
}

package device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id the app reports: made once on first use and kept in the app's preferences.
 */
public final class DeviceIdUtils {
    private static final String PREFS = "device_id";
    private static final String KEY = "id";

    private DeviceIdUtils() {
    }

    /**
     * Same as getDeviceId; for the callers that use this name.
     */
    public static String getId(Context context) {
        return getDeviceId(context);
    }

    /**
     * Same as getDeviceId; for the web pages' bridge, which asks for it by this name.
     */
    public static String getWdid(Context context) {
        return getDeviceId(context);
    }

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}

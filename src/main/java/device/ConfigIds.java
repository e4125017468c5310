package device;

import android.content.Context;

/**
 * DeviceIdUtils under the name that the W3C config imports.
 */
public final class ConfigIds {
    private ConfigIds() {
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }
}

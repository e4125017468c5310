package device;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The device's marks that a login request carries: a fingerprint (a hex digest of the device id
 * and the build, cut to the asked length) and the disk id (the device id).
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceFingerprint(Context context, int length) {
        String source = DeviceIdUtils.getDeviceId(context) + "|" + android.os.Build.MODEL + "|" + android.os.Build.FINGERPRINT;
        StringBuilder hex = new StringBuilder();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
        } catch (Exception e) {
            return "";
        }
        return hex.length() > length ? hex.substring(0, length) : hex.toString();
    }

    public static String getDiskId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }
}

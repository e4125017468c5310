package app;

import com.selmetix.sky.SkyProcessor;

/**
 * What the signed-in user may open.
 */
public final class AppUtil {
    private AppUtil() {
    }

    /**
     * Whether the user may watch the 3C meetings (live and recorded conferences): they are for
     * signed-in users.
     */
    public static boolean hasMeetingPermission() {
        return SkyProcessor.isLoggedIn();
    }

    /**
     * Whether the app's start is done: the sky client is set up (SkyInitApi.init), also when
     * the device is offline.
     */
    public static boolean isReady() {
        return SkyProcessor.isInitialized();
    }
}

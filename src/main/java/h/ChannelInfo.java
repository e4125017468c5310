package h;

import com.selmetix.sky.SkyProcessor;

/**
 * The signed-in user as the live room sees it, from the login session.
 */
public final class ChannelInfo {

    private ChannelInfo() {
    }

    /** The session token that the room's requests carry. */
    public static String getUserToken() {
        return SkyProcessor.getInstance().getSessionId();
    }

    public static int getUserId() {
        return SkyProcessor.getInstance().getUserId();
    }

    public static String getUserName() {
        return SkyProcessor.getInstance().getUserName();
    }

    /** Whether the module's requests can be made: a session is open (its user and token). */
    public static boolean isEnvValid() {
        String token = getUserToken();
        return getUserId() > 0 && token != null && !token.isEmpty();
    }

    /** Whether this is the overseas build of the app; this build is the domestic one. */
    public static boolean isOverseasVersion() {
        return false;
    }
}

package account;

import com.selmetix.sky.SkyProcessor;

/**
 * The signed-in user as the live module's screens see it: the login session's token and account.
 */
public final class ChannelInfo {
    private ChannelInfo() {
    }

    /** The session token; "" without a session. */
    public static String getToken() {
        String token = SkyProcessor.getInstance().getSessionId();
        return token == null ? "" : token;
    }

    /** Whether a login is kept, which a restored screen can go on with. */
    public static boolean hasLoginData() {
        return SkyProcessor.isLoggedIn();
    }

    /** The signed-in account; null without a login. */
    public static UserAccount getUserAccount() {
        return SkyProcessor.isLoggedIn() ? new UserAccount() : null;
    }
}

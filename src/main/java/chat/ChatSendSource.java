package chat;

import com.selmetix.sky.SkyProcessor;

/**
 * The session that chat messages are sent under; updated on each login.
 */
public class ChatSendSource {
    private static volatile String sessionId;
    private static volatile int userId;

    /**
     * The id of the filter row at the top of a security's announcements list (the quote detail's
     * announcements tab), which no announcement has.
     */
    public static String currentId() {
        return "F5_BULLET_FILTER";
    }

    /**
     * A null login clears the source.
     */
    public static void update(SkyProcessor.Session loginInfo) {
        sessionId = loginInfo == null ? null : loginInfo.sessionId;
        userId = loginInfo == null || loginInfo.authData == null ? 0 : loginInfo.authData.UserID;
    }
}

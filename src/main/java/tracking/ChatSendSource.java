package tracking;

/**
 * The page the user is on, for the actions reported from it (e.g. a quote shared to a chat from
 * the quote detail screen, "F5"): its name, and whether it was just opened (true) or came back
 * to the front (false).
 */
public final class ChatSendSource {
    private static volatile String page;
    private static volatile boolean opened;

    private ChatSendSource() {
    }

    public static void setPageFlag(boolean justOpened, String pageName) {
        opened = justOpened;
        page = pageName;
    }

    public static String getPage() {
        return page;
    }

    public static boolean isJustOpened() {
        return opened;
    }
}

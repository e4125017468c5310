package actionid;

/**
 * Function ids of the user actions on the news player screen (UserAction.onEvent).
 */
public final class ChatSendSource {
    /** The news player screen was opened. */
    public static final String OPEN_PAGE = "NEWS_PLAY_OPEN_PAGE";
    /** A column was played live. */
    public static final String PLAY_LIVE = "NEWS_PLAY_LIVE";
    /** The reading speed was changed. */
    public static final String CHANGE_SPEED = "NEWS_PLAY_CHANGE_SPEED";

    private ChatSendSource() {
    }
}

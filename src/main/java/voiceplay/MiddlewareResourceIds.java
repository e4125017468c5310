package voiceplay;

/**
 * Holds the live news player: it reads a column's newest news as they come.
 */
public final class MiddlewareResourceIds {
    private static final MessageParser LIVE_PLAYER = new MessageParser(true);

    private MiddlewareResourceIds() {
    }

    public static MessageParser getLivePlayer() {
        return LIVE_PLAYER;
    }
}

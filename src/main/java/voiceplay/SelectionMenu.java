package voiceplay;

/**
 * Holds the history news player: it reads a loaded column list from the item the user picks.
 */
public final class SelectionMenu {
    private static final MessageParser HISTORY_PLAYER = new MessageParser(false);

    private SelectionMenu() {
    }

    public static MessageParser getHistoryPlayer() {
        return HISTORY_PLAYER;
    }
}

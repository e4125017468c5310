package ba0;

/**
 * Where a live news action comes from: the action id that a tap on a related entry is reported
 * under, and the source a live news row hands its operations.
 */
public final class ChatSendSource {
    /** A tap on a related (extended) entry under a live news row. */
    public static final String EXTEND_CLICK = "LIVE_NEWS_EXTEND_CLICK";
    /** The live news list. */
    public static final String LIVE_NEWS = "LIVE_NEWS";

    private ChatSendSource() {
    }
}

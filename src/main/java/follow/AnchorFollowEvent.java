package follow;

/** An anchor (host institution) was followed or unfollowed: the anchor and its new state. */
public class AnchorFollowEvent {
    private final int anchorId;
    private final boolean subscribe;

    public AnchorFollowEvent(int anchorId, boolean subscribe) {
        this.anchorId = anchorId;
        this.subscribe = subscribe;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    /** The same as isSubscribe, as the live room's summary reads it. */
    public boolean isFollowed() {
        return subscribe;
    }
}

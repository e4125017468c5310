package events;

/** An event that an enterprise library page posts to the app through its bridge (postEvent), by its number. */
public class BridgeEvent {
    public final int type;

    public BridgeEvent(int type) {
        this.type = type;
    }
}

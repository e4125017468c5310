package event;

/**
 * Posted on the message channel when the viewer subscribes to a column or cancels it.
 */
public class SubscribeEvent {
    public final int columnId;
    public final boolean subscribed;

    public SubscribeEvent(int columnId, boolean subscribed) {
        this.columnId = columnId;
        this.subscribed = subscribed;
    }
}

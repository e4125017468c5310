package cf;

/**
 * Posted on the event bus when the user picks the K-line's restoration: type 1 before, 2 after,
 * 3 no restoration.
 */
public class RestorationChangedEvent {
    private final int type;

    public RestorationChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

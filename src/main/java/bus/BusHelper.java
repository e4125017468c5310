package bus;

/**
 * The app's bus as the chat code reaches it: channel() is the in-process message bus, whose posts
 * reach the EventBus subscribers.
 */
public final class BusHelper {
    private static final BusHelper INSTANCE = new BusHelper();

    private BusHelper() {
    }

    public static BusHelper getInstance() {
        return INSTANCE;
    }

    public MessageBus channel() {
        return MessageBus.getDefault();
    }
}

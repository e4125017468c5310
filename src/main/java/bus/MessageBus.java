package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's in-process message bus: posts reach the subscribers registered with EventBus.
 */
public final class MessageBus {
    private static final MessageBus DEFAULT = new MessageBus();

    private MessageBus() {
    }

    public static MessageBus getDefault() {
        return DEFAULT;
    }

    public void post(Object message) {
        EventBus.getDefault().post(message);
    }
}

package bus;

import eventbus.EventCenter;

/**
 * The app's event bus (EventCenter) under the name the money flow lists use: a registered
 * object's public one-argument methods marked @OnEvent receive the posted events of their
 * argument's type.
 */
public final class EventHub {
    private static final EventHub INSTANCE = new EventHub();

    private EventHub() {
    }

    public static EventHub getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!EventCenter.getDefault().isRegistered(subscriber)) {
            EventCenter.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventCenter.getDefault().unregister(subscriber);
    }
}

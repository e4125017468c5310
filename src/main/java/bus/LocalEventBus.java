package bus;

import eventbus.EventCenter;

/**
 * Posts events within the app to the subscribers registered with EventCenter (e.g. a chart's
 * overlay codes from the quote detail screen).
 */
public final class LocalEventBus {
    private static final LocalEventBus INSTANCE = new LocalEventBus();

    private LocalEventBus() {
    }

    public static LocalEventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventCenter.getDefault().post(event);
    }
}

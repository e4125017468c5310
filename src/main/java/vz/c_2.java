package vz;

/**
 * The event bus under the short name some screens use: c() is the shared bus, k tells whether a
 * subscriber is registered, r registers a subscriber (its public one-argument methods marked @l_2),
 * v unregisters it and m posts an event.
 * It is eventbus.EventCenter, whose subscriber index also reads @l_2.
 */
public final class c_2 {
    private static final c_2 DEFAULT = new c_2();

    private c_2() {
    }

    public static c_2 c() {
        return DEFAULT;
    }

    /** Whether the subscriber is registered. */
    public boolean k(Object subscriber) {
        return eventbus.EventCenter.getDefault().isRegistered(subscriber);
    }

    public void r(Object subscriber) {
        eventbus.EventCenter.getDefault().register(subscriber);
    }

    public void v(Object subscriber) {
        eventbus.EventCenter.getDefault().unregister(subscriber);
    }

    public void m(Object event) {
        eventbus.EventCenter.getDefault().post(event);
    }
}

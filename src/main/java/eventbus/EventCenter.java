package eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus for subscribers whose methods carry @EventSubscribe: an EventBus (the
 * served library does the delivery and threads) whose subscriber index reads that annotation.
 */
public final class EventCenter {
    private static final EventCenter DEFAULT = new EventCenter();

    private final EventBus bus = EventBus.builder()
            .addIndex(EventCenter::subscriberInfo)
            .logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false)
            .build();

    private EventCenter() {
    }

    public static EventCenter getDefault() {
        return DEFAULT;
    }

    public static EventCenter getInstance() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    /** The last sticky event of the type, or null. */
    public <T> T getStickyEvent(Class<T> eventType) {
        return bus.getStickyEvent(eventType);
    }

    public boolean removeStickyEvent(Object event) {
        return bus.removeStickyEvent(event);
    }

    /** The @EventSubscribe methods that subscriberClass itself declares; null when it has none. */
    private static SubscriberInfo subscriberInfo(Class<?> subscriberClass) {
        List<SubscriberMethodInfo> methods = new ArrayList<>();
        for (Method method : subscriberClass.getDeclaredMethods()) {
            EventSubscribe subscribe = method.getAnnotation(EventSubscribe.class);
            bus.OnEvent onEvent = method.getAnnotation(bus.OnEvent.class);
            if ((subscribe != null || onEvent != null) && Modifier.isPublic(method.getModifiers())
                    && method.getParameterTypes().length == 1) {
                methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0],
                        subscribe != null ? subscribe.threadMode() : onEvent.threadMode(),
                        0, subscribe != null && subscribe.sticky()));
            }
        }
        if (methods.isEmpty()) {
            return null;
        }
        return new SimpleSubscriberInfo(subscriberClass, false, methods.toArray(new SubscriberMethodInfo[0]));
    }
}

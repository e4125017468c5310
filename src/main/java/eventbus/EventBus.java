package eventbus;

import android.app.Activity;

/**
 * The app's event bus (EventCenter) under the name the PMS screens and the limit-up pages call: a post goes to
 * EventCenter's subscribers; consumeBack asks them whether one takes a screen's back press.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    /** A screen's back press; a subscriber that handles it sets consumed. */
    public static final class BackEvent {
        public final String name;
        public final Activity activity;
        public boolean consumed;

        BackEvent(String name, Activity activity) {
            this.name = name;
            this.activity = activity;
        }
    }

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventCenter.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventCenter.getDefault().unregister(subscriber);
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        return EventCenter.getDefault().getStickyEvent(eventType);
    }

    public boolean removeStickyEvent(Object event) {
        return EventCenter.getDefault().removeStickyEvent(event);
    }

    public void post(Object event) {
        EventCenter.getDefault().post(event);
    }

    /** Whether a subscriber took the back press of the screen named name. */
    public boolean consumeBack(String name, Activity activity) {
        BackEvent event = new BackEvent(name, activity);
        EventCenter.getDefault().post(event);
        return event.consumed;
    }

    /** The name the thematic data page asks consumeBack by. */
    public boolean onPageBack(String name, Activity activity) {
        return consumeBack(name, activity);
    }

    /** A screen named name has opened; its subscribers hear a PageEvent. */
    public void onPageCreate(String name) {
        post(new PageEvent(name));
    }

    /** A screen's opening, by the screen's name. */
    public static final class PageEvent {
        public final String name;

        PageEvent(String name) {
            this.name = name;
        }
    }
}

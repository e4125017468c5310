package registry;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The quote detail screens that are open, oldest first (a screen adds itself when created and
 * removes itself when destroyed; held weakly).
 */
public final class ActivityRegistry {
    public static final ActivityRegistry instance = new ActivityRegistry();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityRegistry() {
    }

    public synchronized void add(Activity activity) {
        if (activity != null && !contains(activity)) {
            activities.add(new WeakReference<>(activity));
        }
    }

    public synchronized void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity held = it.next().get();
            if (held == null || held == activity) {
                it.remove();
            }
        }
    }

    public synchronized boolean contains(Activity activity) {
        for (WeakReference<Activity> ref : activities) {
            if (ref.get() == activity) {
                return true;
            }
        }
        return false;
    }

    /** The open screens, oldest first. */
    public synchronized List<Activity> getActivities() {
        List<Activity> open = new ArrayList<>();
        for (WeakReference<Activity> ref : activities) {
            Activity held = ref.get();
            if (held != null) {
                open.add(held);
            }
        }
        return open;
    }
}

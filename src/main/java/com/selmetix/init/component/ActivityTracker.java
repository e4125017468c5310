package com.selmetix.init.component;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's open activities (kept by ActivityStack), by a key made of the class name and the
 * instance, the oldest first.
 */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Map<String, WeakReference<Activity>> getActivities() {
        Map<String, WeakReference<Activity>> map = new LinkedHashMap<>();
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            map.put(activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity)),
                    new WeakReference<>(activity));
        }
        return map;
    }

    /**
     * The activity on top; null while none is open.
     */
    public Activity getCurrentActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }
}

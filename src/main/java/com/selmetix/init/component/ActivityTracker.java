package com.selmetix.init.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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

    /** The same as getCurrentActivity, under the name the F5 jump services call. */
    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    /** The same as getCurrentActivity, as a context. */
    public android.content.Context getCurrentContext() {
        return getCurrentActivity();
    }

    /**
     * Starts the app again from its launcher page in a new task and closes the open activities,
     * so every page is built anew (e.g. in a newly chosen language).
     */
    public void relaunchApp() {
        Activity top = getCurrentActivity();
        Context context = top != null ? top : com.blankj.utilcode.util.Utils.getApp();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            activity.finish();
        }
    }

    /**
     * Closes from and every activity opened after it (the pages it led to); the ones below stay.
     */
    public void finishAll(Activity from) {
        boolean closing = from == null;
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            if (activity == from) {
                closing = true;
            }
            if (closing) {
                activity.finish();
            }
        }
    }

    /** How many activities are open. */
    public int getActivityCount() {
        return ActivityStack.getInstance().getActivities().size();
    }

    /** Makes each open activity anew (e.g. after a setting that its pages read as they are made). */
    public void restartActivities() {
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            activity.recreate();
        }
    }
}

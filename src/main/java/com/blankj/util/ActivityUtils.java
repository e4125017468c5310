package com.blankj.util;

import android.app.Activity;

import java.util.List;

/**
 * The app's open activities as the live module reads them; the utility library keeps the list.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The activity in front, or null when none is open. */
    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    /** The open activities, the one in front first. */
    public static List<Activity> getActivityList() {
        return com.blankj.utilcode.util.ActivityUtils.getActivityList();
    }
}

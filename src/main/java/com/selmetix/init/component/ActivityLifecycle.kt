package com.selmetix.init.component

import android.app.Activity
import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's hooks around activity launches: the listeners that may stop a launch.
 */
class ActivityLifecycle private constructor() {
    private val launchListeners = CopyOnWriteArrayList<ActivityLaunchListener>()

    fun addLaunchListener(listener: ActivityLaunchListener) {
        launchListeners.addIfAbsent(listener)
    }

    /**
     * Offers a returned activity result to the hooks first. No hook takes results, so the activity
     * always handles it itself (false).
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    companion object {
        private val instance = ActivityLifecycle()

        @JvmStatic
        fun getInstance(): ActivityLifecycle = instance
    }
}

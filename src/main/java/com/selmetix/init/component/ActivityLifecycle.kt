package com.selmetix.init.component

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's hooks around activity launches: the listeners that may stop a launch.
 */
class ActivityLifecycle private constructor() {
    private val launchListeners = CopyOnWriteArrayList<ActivityLaunchListener>()

    fun addLaunchListener(listener: ActivityLaunchListener) {
        launchListeners.addIfAbsent(listener)
    }

    companion object {
        private val instance = ActivityLifecycle()

        @JvmStatic
        fun getInstance(): ActivityLifecycle = instance
    }
}

package com.selmetix.peacall.home.schedule

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import utils.CalendarSync
import java.lang.ref.WeakReference

/**
 * Puts the user's schedule into the device's calendar from the schedule page (CalendarSync: the
 * registered roadshows still to come, each once), while the app may read and write the calendar.
 */
class W3CScheduleSyncHelper {

    private var activity: WeakReference<Activity>? = null

    fun bind(activity: Activity) {
        this.activity = WeakReference(activity)
        CalendarSync.prepare(activity)
    }

    /** The page shows the week around timeInMillis; the sync covers every roadshow to come. */
    fun sync(timeInMillis: Long) {
        val activity = activity?.get() ?: return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
        ) {
            CalendarSync.sync(activity)
        }
    }
}

/*
 * Bound service that owns the recording notification. It creates a low-importance channel on
 * creation and enters the foreground with a recording notification on request. It swaps the text
 * between recording and paused by reposting under the same id. It leaves the foreground and
 * removes the notification when asked or when destroyed. Clients reach it through LocalBinder,
 * which returns this instance directly.
 */
package com.selmetix.peacall.live.alpt

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import cp.StringRes2

class ALPTRecordService : Service() {

    /**
     * Created on the first bind; every later bind gets the same binder.
     */
    private val binder = lazy {
        LocalBinder()
    }

    companion object {

        private const val CHANNEL_ID = "com.selmetix.android.rtc.ALPTRecordService"
        private const val CHANNEL_NAME = "com.selmetix.android.rtc.ALPT"
        /**
         * One id is shared by the foreground notification and the paused and recording updates, so
         * each notify replaces the current notification instead of adding another.
         */
        private const val NOTIFY_ID = 2000
    }

    inner class LocalBinder : Binder() {

        fun getService(): ALPTRecordService {
            return this@ALPTRecordService
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder.value
    }

    override fun onCreate() {
        super.onCreate()
        // The channel is created here so that it exists before any notification using CHANNEL_ID
        // is posted.
        createNotificationChannel2()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeForeground()
    }

    fun createNotificationChannel2() {

        val chan = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
        )
        chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        NotificationManagerCompat
            .from(this)
            .createNotificationChannel(chan);
    }

    /**
     * Reposting under NOTIFY_ID changes the content of the foreground notification; it does not
     * call stopForeground.
     */
    fun showPausedNotification() {
        val content = getString(StringRes2.lib_live_alpt_record_notification_pause)
        val noti = buildNotification(content)
        NotificationManagerCompat
            .from(this)
            .notify(NOTIFY_ID, noti)
    }

    fun showRecordingNotification() {
        val content = getString(StringRes2.lib_live_alpt_record_notification_recording)
        val noti = buildNotification(content)
        NotificationManagerCompat
            .from(this)
            .notify(NOTIFY_ID, noti)
    }

    fun startForegroundRecording() {
        showForegroundNotification()
    }

    fun stopForegroundRecording() {
        removeForeground()
    }

    /**
     * Prefers a drawable named notification_logo. getIdentifier returns 0 when that is absent, so
     * it falls back to the app logo and, if that is 0 or less, to the app icon.
     */
    fun getNotificationSmallIconId2(): Int {
        var smallIconId = resources.getIdentifier("notification_logo", "drawable", packageName)
        if (smallIconId == 0) {
            val appInfo = applicationInfo
            smallIconId = appInfo.logo
            if (smallIconId <= 0) {
                smallIconId = appInfo.icon
            }
        }
        return smallIconId
    }

    fun buildNotification(content: String): Notification {

        val noti = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(getNotificationSmallIconId2())
            .setContentTitle(content)
            .build()

        // FLAG_NO_CLEAR keeps the user's clear-all action from removing the notification.
        noti.flags = noti.flags or Notification.FLAG_NO_CLEAR

        return noti
    }

    fun showForegroundNotification() {
        val content = getString(StringRes2.lib_live_alpt_record_notification_recording)
        startForeground(NOTIFY_ID, buildNotification(content))
    }

    fun removeForeground() {
        // STOP_FOREGROUND_REMOVE also removes the notification, which both stopForegroundRecording
        // and onDestroy rely on.
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
    }
}

package com.selmetix.lib.active.background

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.selmetix.lib.player.superplayer.model.SuperPlayer

/**
 * The service that keeps a live's or replay's sound playing while the app is in the background.
 * A room screen stops it when it opens, taking the playing over.
 *
 * The player that plays on is handed over before start (setPlayer, setMediaInfo); the service
 * shows it as a notification whose action pauses or resumes it. "from" tells who started it
 * (0 the room, 3 a meeting recording, 4/5 an offline replay).
 */
class MediaPlayerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_TOGGLE) {
            player?.let { if (it.isPlaying) it.pause() else it.resume() }
        }
        startForeground(NOTIFICATION_ID, buildNotification())
        return START_NOT_STICKY
    }

    private fun buildNotification(): android.app.Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, packageName, NotificationManager.IMPORTANCE_LOW))
        val toggle = PendingIntent.getService(this, 0,
            Intent(this, MediaPlayerService::class.java).setAction(ACTION_TOGGLE),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val playing = player?.isPlaying == true
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(text)
            .addAction(0, if (playing) "||" else ">", toggle)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "com.selmetix.lib.active.MediaPlayerService"
        private const val NOTIFICATION_ID = 2
        private const val ACTION_TOGGLE = "com.selmetix.lib.active.background.TOGGLE"

        /** The player that plays on in the background. */
        @JvmStatic
        var player: SuperPlayer? = null
            private set
        @JvmStatic
        var title: String? = null
            private set
        @JvmStatic
        var text: String? = null
            private set

        @JvmStatic
        fun setPlayer(player: SuperPlayer?) {
            this.player = player
        }

        /** What the notification shows: the media's title and a second line (its time or source). */
        @JvmStatic
        fun setMediaInfo(title: String?, text: String?) {
            this.title = title
            this.text = text
        }

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, mediaId: Int, from: Int, extras: Bundle? = null) {
            val intent = Intent(context, MediaPlayerService::class.java)
                .putExtra("mediaId", mediaId)
                .putExtra("from", from)
            extras?.let { intent.putExtras(it) }
            context.startForegroundService(intent)
        }

        @JvmStatic
        fun stop(context: Context) {
            context.stopService(Intent(context, MediaPlayerService::class.java))
        }
    }
}

package com.selmetix.lib.active.background

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * The service that keeps a live's or replay's sound playing while the app is in the background.
 * A room screen stops it when it opens, taking the playing over.
 */
class MediaPlayerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun stop(context: Context) {
            context.stopService(Intent(context, MediaPlayerService::class.java))
        }
    }
}

package livecases

import android.os.Handler
import android.os.Looper
import app.live.LiveRoomApi
import app.live.media.LiveRoomHost
import com.selmetix.peacall.network.Ignored
import callback.ResultCallback
import modules.ChatModule
import rtc.api.command.ICommandMessage
import java.util.UUID

/**
 * Keeps the user counted online in a live ("Loong/LiveKeepOnlineCase"): while the page is in the
 * room it sends the live server a heartbeat every 30 seconds (the live's, or the replay's once the
 * live has ended) under this page's session id, the flag id the server knows the viewer by.
 */
class KeepOnlineCase(private val host: LiveRoomHost) : ChatModule {

    private val sessionId: String = UUID.randomUUID().toString()
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val heartbeat = object : Runnable {
        override fun run() {
            if (!running) return
            val room = host.getLiveRoomInfo()
            if (room != null) {
                if (host.isLiveEnded()) {
                    LiveRoomApi.sendPlaybackHeartbeat(room, sessionId, object : ResultCallback<Ignored> {})
                } else {
                    LiveRoomApi.sendLiveHeartbeat(room, sessionId, object : ResultCallback<Ignored> {})
                }
            }
            handler.postDelayed(this, INTERVAL)
        }
    }

    override fun onCreate() {
    }

    fun getSessionId(): String = sessionId

    /** Starts the heartbeat (at once) unless it runs already. */
    fun startKeepOnline() {
        if (running) return
        running = true
        handler.post(heartbeat)
    }

    fun stopKeepOnline() {
        running = false
        handler.removeCallbacks(heartbeat)
    }

    fun onEnterRoom() {
        startKeepOnline()
    }

    fun onCommand(message: ICommandMessage) {
    }

    fun onLiveEnd() {
        stopKeepOnline()
    }

    fun onForceQuit() {
        stopKeepOnline()
    }

    /** The same user joined elsewhere: this page stops counting. */
    fun onRepeatJoin(message: ICommandMessage) {
        stopKeepOnline()
    }

    companion object {
        const val INTERVAL = 30_000L
    }
}

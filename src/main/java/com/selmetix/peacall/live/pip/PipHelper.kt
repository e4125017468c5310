package com.selmetix.peacall.live.pip

import android.view.ViewGroup
import com.selmetix.lib.player.W3CPlayerView

/**
 * Hands a room's playing player over to the small-window page: the room binds it under its live id
 * before it finishes, and the small window takes it out once.
 */
object PipHelper {

    private val players = HashMap<Int, W3CPlayerView>()

    fun bindPlayer(liveId: Int, player: W3CPlayerView) {
        players[liveId] = player
    }

    object PipPlayerFactory {
        /** The player bound for liveId, taken off its old page; null when none was bound. */
        fun getPlayer(liveId: Int): W3CPlayerView? {
            val player = players.remove(liveId) ?: return null
            (player.parent as? ViewGroup)?.removeView(player)
            return player
        }
    }
}

/*
 * Process-wide holder that lets a player view and a context outlive the switch into
 * LiveFullScreenActivity. openFullScreen parks the player under a key and starts the activity;
 * takePlayer later removes it from the map and from its parent so the caller can add it again.
 * releaseAll pauses, releases and forgets every parked player. The activity reads context for its
 * session and view models.
 */
package com.selmetix.peacall.live.detail.fullscreen

import android.app.Activity
import android.view.ViewGroup
import com.selmetix.lib.player.W3CPlayerView
import logging.Logger2

object LiveFullScreenViewHolder {

    var context: Any? = null
        private set

    fun attachContext(ctx: Any) {
        context = ctx
    }

    fun clearContext(ctx: Any) {
        // Clears only if the same object is still held, so an older owner cannot erase a newer
        // attach.
        if (context == ctx) {
            context = null
        }
    }

    private val players = mutableMapOf<String, W3CPlayerView>()

    private var fullScreenOpen = false

    /**
     * Unlike takePlayer, the player stays in the map and fullScreenOpen is left unchanged.
     */
    fun detachPlayer(key: String): W3CPlayerView? {
        return players[key]?.also { v ->
            (v.parent as? ViewGroup)?.apply {
                removeView(v)
            }
        }
    }

    fun isFullScreenOpen(): Boolean = fullScreenOpen

    fun releaseAll() {
        fullScreenOpen = false
        players.forEach { (_, v) ->
            v.pause()
            v.release()
        }
        players.clear()
    }

    fun takePlayer(activity: Activity, key: String): W3CPlayerView? {
        fullScreenOpen = false
        Logger2.i("LiveFullScreenViewHolder", "start takeBack")
        return players.remove(key)?.also { v ->
            Logger2.i("LiveFullScreenViewHolder", "takeBack $v")
            (v.parent as? ViewGroup)?.apply {
                removeView(v)
            }
        }
    }

    fun openFullScreen(
        activity: Activity,
        key: String,
        player: W3CPlayerView?,
        liveInfo: FullscreenParams
    ) {
        // A null player starts the activity without parking anything.
        player?.also { players[key] = it }
        LiveFullScreenActivity.Companion.start(activity, key, liveInfo)
        fullScreenOpen = true
    }
}

package com.selmetix.peacall.live.cache.detail

import android.app.Activity
import android.view.ViewGroup
import com.selmetix.lib.player.W3CPlayerView

object LivePlayerCache {
    private val playerViews = mutableMapOf<Int, W3CPlayerView>()
    private var activeContext: Any? = null

    fun setActiveContext(ctx: Any) {
        activeContext = ctx
    }

    fun clearActiveContext(ctx: Any) {
        // Only the context that is still registered clears it, so an older screen finishing late
        // cannot wipe a newer one's registration.
        if (activeContext == ctx) {
            activeContext = null
        }
    }

    fun getActiveContext(): Any? = activeContext

    // Detaches the cached player from its current parent but keeps it in the cache.
    fun detachPlayer(liveId: Int): W3CPlayerView? {
        val player = playerViews[liveId] ?: return null
        (player.parent as? ViewGroup)?.removeView(player)
        return player
    }

    fun openFullscreen(acty: Activity, liveId: Int, liveTitle: String, player: W3CPlayerView) {
        // Stored before the activity starts so the fullscreen screen can take it by liveId.
        playerViews[liveId] = player
        LiveCachePlayFullscreenActivity.start(acty, liveId, liveTitle)
    }

    // Removes the player from the cache and detaches it from its current parent.
    fun takePlayer(liveId: Int): W3CPlayerView? {
        val player = playerViews.remove(liveId) ?: return null
        (player.parent as? ViewGroup)?.removeView(player)
        return player
    }
}

/*
 * Child callbacks: only onCallStateChanged and onFullscreenChanged must be implemented, while the
 * other four do nothing by default.
 */
package com.selmetix.peacall.live.detail

import com.selmetix.peacall.live.room.api.data.LiveRoomInfo

interface DetailChild {
    fun onReady() {}
    fun onJoinStateChanged(joinState: Int, roomInfo: LiveRoomInfo?) {}
    fun onCallStateChanged(call: Boolean)
    fun onCallEnded() {}
    fun onRoomStateChanged() {}
    fun onFullscreenChanged(full: Boolean)
}

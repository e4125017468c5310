/*
 * Plays a recording's downloadUrl in the given player view once its info arrives. On failure it
 * shows only errMsg as a short toast.
 */
package com.selmetix.peacall.live.detail

import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.room.api.data.RecordInfo
import rtc.api.ResultCallback

class RecordPlayCallback(private val view: W3CPlayerView) : ResultCallback<RecordInfo> {

    override fun onSuccess(data: RecordInfo) {
        view.play(data.downloadUrl)
    }

    override fun onError(module: String?, errCode: Int, errMsg: String?) {
        PUIToast.showShortToast(errMsg)
    }
}

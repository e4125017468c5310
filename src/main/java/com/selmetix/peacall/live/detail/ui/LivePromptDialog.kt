package com.selmetix.peacall.live.detail.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import channel.ChannelInfo
import res.R
import utils.SpHelper

/**
 * The live's notice, shown to a viewer on joining a room whose function asks for it. Going on
 * (cancel) keeps the viewer in the room and marks the notice as read for this user and room, under
 * the key the room's page checks ("<userId>_<rtcRoomId>"); declining (confirm) leaves the room.
 */
class LivePromptDialog(
    private val activity: Activity,
    private val rtcRoomId: Int,
    private val prompt: String?
) {

    interface PromptListener {
        fun onCancel()
        fun onConfirm()
    }

    private var listener: PromptListener? = null

    fun setListener(listener: PromptListener) {
        this.listener = listener
    }

    fun run() {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.lib_live_prompt_title)
            .setMessage(prompt.orEmpty())
            .setCancelable(false)
            .setNegativeButton(R.string.lib_live_prompt_leave) { _, _ -> listener?.onConfirm() }
            .setPositiveButton(R.string.lib_live_prompt_stay) { _, _ ->
                SpHelper.getInstance().putBoolean("${ChannelInfo.getUserId()}_$rtcRoomId", true)
                listener?.onCancel()
            }
            .show()
    }
}

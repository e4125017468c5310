package com.selmetix.lib.active.report

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import base.config.RtcConfig
import callback.ResultCallback
import com.alibaba.fastjson.JSONObject
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.network.Ignored
import http.RequestInfo
import windinfo.android.brimelin.R

/**
 * Reports a live room to the live server: the user picks a reason and submits it with the room's
 * id. The path is this build's own: the code names none.
 */
class ReportFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reasons = resources.getStringArray(R.array.lib_live_report_reasons)
        var chosen = 0
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.lib_live_report_title)
            .setSingleChoiceItems(reasons, chosen) { _, which -> chosen = which }
            .setPositiveButton(R.string.lib_live_report_submit) { _, _ -> submit(reasons[chosen]) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun submit(reason: String) {
        val json = JSONObject()
        json["relationType"] = 1
        json["relationId"] = requireArguments().getInt(ARG_ROOM_ID)
        json["reason"] = reason
        RequestInfo.postJson(object : ResultCallback<Ignored> {
            override fun onSuccess(data: Ignored?) {
                PUIToast.showShortToast(R.string.lib_live_report_done)
            }

            override fun onError(message: String?) {
                if (!message.isNullOrEmpty()) PUIToast.showShortToast(message)
            }
        }, RtcConfig.getURL("/report/addReport"), json.toJSONString())
    }

    companion object {
        private const val ARG_ROOM_ID = "roomId"

        @JvmStatic
        fun newInstance(roomId: Int): ReportFragment = ReportFragment().apply {
            arguments = Bundle().apply { putInt(ARG_ROOM_ID, roomId) }
        }
    }
}

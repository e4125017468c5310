package com.selmetix.peacall.live.room.ui.permisson

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.room.LiveRoomViewModel
import windinfo.android.brimelin.R

/**
 * The live room's prompt while the user's application to watch is being checked (code 700230):
 * the server's message, else "waiting for the check".
 */
class NoPermissionAuditFragment : DialogFragment() {

    private val viewModel: LiveRoomViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = viewModel.noPermissionMeta.value?.message
        return AlertDialog.Builder(requireContext())
            .setMessage(if (message.isNullOrEmpty()) getString(R.string.lib_live_audit_status_todo) else message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}

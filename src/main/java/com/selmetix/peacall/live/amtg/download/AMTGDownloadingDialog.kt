/*
 * Shows a cancelable loading dialog for a download, registered as a DownloadCallback on the
 * activity's AmtgViewModel media presenter from onCreate to onDestroy. Progress appears as a
 * percentage. The final result closes the dialog and then either shows a toast on failure or opens
 * the downloaded file in W3CBoxFileOpenSheet on success.
 */
package com.selmetix.peacall.live.amtg.download

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.pui.dialog.PLoadingDialog
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.box.AmtgViewModel
import com.selmetix.peacall.live.box.W3CBoxFileOpenSheet
import res.StringRes2
import java.io.File

class AMTGDownloadingDialog: DialogFragment(), DownloadCallback {

    private lateinit var dialog: PLoadingDialog

    private val viewModel by activityViewModels<AmtgViewModel>()

    /**
     * onCreateDialog only returns this dialog, so it must be built here. If mediaPresenter() is
     * null, no events arrive and the dialog stays until back cancels it; outside touches do not.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = PLoadingDialog(activity)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setMessage("")
        viewModel.mediaPresenter()?.addDownloadListener(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.mediaPresenter()?.removeDownloadListener(this)
    }

    override fun onDownloadStarted(taskId: String) {
    }

    override fun onDownloadFailed(taskId: String, code: Int, msg: String) {
        dismiss()
        PUIToast.showShortToast(StringRes2.lib_live_amtg_file_download_fail)
    }

    override fun onDownloadFinished(taskId: String, result: String) {
        dismiss()
        activity?.supportFragmentManager?.let {
            W3CBoxFileOpenSheet().showForFile(it, File(result))
        }
    }

    override fun onDownloadProgress(taskId: String, progress: Int) {
        // E.g. progress 42 shows "42%".
        dialog.setMessage("${progress}%")
    }
}

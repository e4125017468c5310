/*
 * Bottom sheet offering open, send and, on API 29 and later, save for a single file handed in
 * through showForFile. Saving inserts a Downloads entry through MediaStore and copies the file's
 * bytes into it in a background task. During the copy the host activity's loading message is shown
 * if the host implements LoadingView, then hidden when the task completes, and the sheet closes.
 * Open and send pass the host activity and the file to FileActions and close the sheet right
 * after.
 */
package com.selmetix.peacall.live.box

import android.content.ContentValues
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import bl.FileActions
import bm.Logger2
import com.selmetix.lib.common.base.LoadingView
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.utils.thread.ThreadTask
import com.selmetix.lib.utils.thread.ThreadUtils
import cp.IdRes2
import cp.LayoutRes2
import cp.StringRes2
import java.io.File
import java.io.FileInputStream

/**
 * media file open sheet.
 *
 */
class W3CBoxFileOpenSheet : ActionSheet() {

    /**
     * Set by showForFile. While it is null, the sheet closes itself on resume and the open, send
     * and save actions skip the file.
     */
    private var file: File? = null

    private fun getFileName(filePath: String): String {
        // Takes everything after the last slash. With no slash, lastIndexOf gives -1, so the whole
        // string is returned. Example: "/data/x/clip.mp4" gives "clip.mp4".
        val fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
        Logger2.info("W3CBoxFileOpenSheet", "getFileName: $fileName")
        return fileName
    }

    private fun saveFileBelowQ() {
        // the save option is hidden below Android Q
    }

    private fun saveFile() {
        // 29 is Android Q, the first level with MediaStore.Downloads; below it the save row is
        // hidden in onViewCreated.
        if (Build.VERSION.SDK_INT >= 29) {
            saveFileToDownloads()
        } else {
            saveFileBelowQ()
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveFileToDownloads() {
        // Android Q and above
        (activity as? LoadingView)?.showLoadingMessage(
            getString(StringRes2.lib_live_box_media_file_saving)
        )
        // The copy runs in doInBackground, and onSuccess then hides the loading message and closes
        // the sheet.
        ThreadUtils.execute(object : ThreadTask<Boolean?>() {

            override fun doInBackground(): Boolean? {
                file?.let { file ->
                    val values = ContentValues().apply {
                        put(
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            getFileName(file.absolutePath)
                        )
                        // When the extension has no known mapping, the MIME type comes back null
                        // and the column is stored as null.
                        put(
                            MediaStore.MediaColumns.MIME_TYPE,
                            MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(
                                    MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
                                )
                        )
                    }
                    activity?.let { activity ->
                        activity.contentResolver?.let { resolver ->
                            val uri =
                                resolver.insert(
                                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                    values
                                )
                            // insert can return null, in which case nothing is written and no
                            // toast is shown.
                            uri?.let { uri ->
                                try {
                                    val outputStream = resolver.openOutputStream(uri)
                                    outputStream.use { FileInputStream(file).use { fs ->
                                        val data = ByteArray(1024)
                                        var count: Int
                                        // Reads up to 1024 bytes per pass and writes exactly the
                                        // count read. read returns -1 at end of file, which ends
                                        // the loop.
                                        while (fs.read(data).also { count = it } != -1) {
                                            outputStream?.write(data, 0, count)
                                        }
                                        outputStream?.flush()
                                        outputStream?.close()
                                        fs.close()
                                    } }
                                    PUIToast.showShortToast(StringRes2.lib_live_box_media_file_save_success)
                                } catch (e: Exception) {
                                    // Failures are only logged, so doInBackground still returns
                                    // normally.
                                    Logger2.error("W3CBoxFileOpenSheet", "write file fail: " + e.message)
                                }
                            }
                        }
                    }
                }

                // The result is always null, and onSuccess does nothing with it beyond passing it
                // to super.
                return null
            }

            override fun onSuccess(result: Boolean?) {
                super.onSuccess(result)
                (activity as? LoadingView)?.hideLoading()
                dismiss()
            }
        })
    }

    fun showForFile(fm: FragmentManager?, file: File) {
        // show is requested before file is assigned; if the sheet resumes while file is still
        // null, onSheetResume closes it at once.
        super.show(fm)
        this.file = file
    }

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutRes2.lib_live_sheet_box_file_open, container, false)
    }

    override fun onSheetResume() {
        if (file == null) {
            dismissImmediately()
        } else {
            super.onSheetResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Below API 29 saveFileBelowQ does nothing, so the save row and its divider are hidden.
        if (Build.VERSION.SDK_INT < 29) {
            this.view?.findViewById<TextView>(IdRes2.file_save)?.isVisible = false
            this.view?.findViewById<View>(IdRes2.file_save_divider)?.isVisible = false
        }

        this.view?.findViewById<TextView>(IdRes2.file_save)?.setOnClickListener {
            saveFile()
        }

        this.view?.findViewById<TextView>(IdRes2.file_send)?.setOnClickListener {
            file?.let {
                activity?.let { a ->
                    FileActions.sendFile(a, it)
                }
            }
            dismiss()
        }

        this.view?.findViewById<TextView>(IdRes2.file_open)?.setOnClickListener {
            file?.let {
                activity?.let { a ->
                    FileActions.openFile(a, it)
                }
            }
            dismiss()
        }

        this.view?.findViewById<TextView>(IdRes2.cancel)?.setOnClickListener {
            dismiss()
        }
    }

    companion object {
    }
}

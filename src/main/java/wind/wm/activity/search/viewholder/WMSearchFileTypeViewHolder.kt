/*
 * Binds one file message in a search list: sender avatar and name, time, file icon, name, size,
 * download progress and a downloaded marker. The local file path comes from
 * WMDiskBridge.getFilePath, built from conversation id, file tag and file name. A row click opens
 * that file if it exists and otherwise asks the FileMessageAdapter's searchItemListener to
 * download it. Progress is read from WMDataCenter.progressMap by fileTag, and updateProgress
 * refreshes progress, name and marker without a full rebind. An unknown sender name triggers a
 * fetch that later asks the adapter to update the row.
 */
package wind.wm.activity.search.viewholder

import android.media.MediaScannerConnection
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selmetix.log.log1.Logger
import common.FileOpener
import common.FileTypeUtils
import app.config.ResourceUtils2
import databinding.FileItemBinding2
import java.io.File
import app.res.StringRes2
import wind.iwind.filebrowser.util.FileSizeFormatter
import wind.wm.activity.search.adapter.FileMessageAdapter
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMNameManager
import wind.wm.model.ChatMessageModel
import wind.wm.util.FileUtil2
import wind.wm.util.WMTimeUtil

internal class WMSearchFileTypeViewHolder(val binding: FileItemBinding2) : RecyclerView.ViewHolder(binding.root) {


    /**
     * The adapter is passed in so that name fetches and downloads can call back into it after this
     * holder's bind returns.
     */
    fun bindData(model: ChatMessageModel, searchItemListener: FileMessageAdapter) {
        try {
            binding.avatarIv.loadAvatar(model.senderId, binding.avatarIv.context)

            var firstName = WMDataCenter.getUserName(model.senderId)
            // While the name is unknown, the sender id is shown instead, for example "42". The
            // fetch callback rereads the name and requests a row update only when a name is now
            // present.
            if (firstName.isNullOrEmpty()) {
                WMNameManager
                    .fetchNameInRecyclerView(model.senderId) {
                        try {
                            val updatedName = WMDataCenter
                                .getUserName(model.senderId)
                            if (updatedName != null) {
                                searchItemListener.updateItem(model)
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                WMSearchFileTypeViewHolder::class.java.name + "\$bindData\$1", e
                            )
                        }
                    }
                firstName = model.senderId.toString()
            }
            binding.senderNameTv.setText(firstName)

            binding.timeTv.setText(
                WMTimeUtil.formatFriendlyTime(model.msgDate, true)
            )

            val resId = FileTypeUtils.getFileIconRes(model.fileName)

            Glide.with(binding.fileIconIv.context).load(resId).into(binding.fileIconIv)
            binding.fileNameTv.setText(model.fileName)
            binding.fileSizeTv.setText(FileSizeFormatter.formatFileSize(model.fileSize))

            // A missing progress entry counts as 100, meaning no transfer is running, so the bar
            // is hidden. A stored value of 40 shows the bar at 40.
            var progress = WMDataCenter.progressMap[model.fileTag]
            if (progress == null) progress = 100
            binding.progressBar.setProgress(progress)
            binding.progressBar.setVisibility(if (progress == 100) View.INVISIBLE else View.VISIBLE)

            // A null fileTag is passed as an empty string, so the path is still built.
            val filePath = WMDiskBridge
                .getFilePath(
                    model.conversationId, model.fileTag ?: "", DownloadType.FILE, model.fileName
                )
            val fileExists = FileUtil2.isFileExists(filePath)
            binding.downloadedIv.setVisibility(if (fileExists) View.VISIBLE else View.GONE)

            // Existence is checked again at click time because the file may have been downloaded
            // after this bind. filePath itself is fixed at bind.
            binding.root.setOnClickListener { v: View? ->
                try {
                    val exists = FileUtil2.isFileExists(filePath)
                    if (exists) {
                        FileOpener.openFile(File(filePath))
                    } else {
                        downLoadFile(model, searchItemListener)
                    }
                } catch (throwable: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        WMSearchFileTypeViewHolder::class.java.name, throwable
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(WMSearchFileTypeViewHolder::class.java.name, e)
        }
    }


    fun downLoadFile(
        model: ChatMessageModel,
        searchItemListener: FileMessageAdapter,
    ) {
        try {
            // Repeated taps within the fast-click window are dropped, so one download is requested
            // per tap burst.
            if (FileTypeUtils.isFastClick()) {
                return
            } else {
                // The lambda given to downloadFile shows a toast and asks the media scanner to
                // index the rebuilt file path. The scan completion listener does nothing.
                searchItemListener.searchItemListener.downloadFile(model) {
                    try {
                        Toast.makeText(
                            binding.root.context,
                            ResourceUtils2.getString(StringRes2.WM_00000269),
                            Toast.LENGTH_SHORT
                        ).show()
                        MediaScannerConnection.scanFile(
                            binding.root.context,
                            arrayOf(
                                WMDiskBridge.getFilePath(
                                    model.conversationId, model.fileTag ?: "", DownloadType.FILE, model.fileName
                                )
                            ),
                            null
                        ) { _, _ -> }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            WMSearchFileTypeViewHolder::class.java.name + "\$downLoadFile\$1", e
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            Logger.getInstance()
                .tryCatchLog(WMSearchFileTypeViewHolder::class.java.name, throwable)
        }
    }

    /**
     * Used to refresh a bound row during a transfer. The name is overwritten only when a non-empty
     * name is now known, so the id placeholder stays otherwise. A progress of 100 hides the bar,
     * and the downloaded marker is recomputed from disk.
     */
    fun updateProgress(model: ChatMessageModel, progress: Int) {
        try {
            WMDataCenter.getUserName(model.senderId)?.takeIf { it.isNotEmpty() }
                ?.let { binding.senderNameTv.setText(it) }
            binding.progressBar.setProgress(progress)
            binding.progressBar.setVisibility(if (progress == 100) View.INVISIBLE else View.VISIBLE)

            val filePath = WMDiskBridge
                .getFilePath(
                    model.conversationId, model.fileTag ?: "", DownloadType.FILE, model.fileName
                )
            val fileExists = FileUtil2.isFileExists(filePath)
            binding.downloadedIv.setVisibility(if (fileExists) View.VISIBLE else View.GONE)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(WMSearchFileTypeViewHolder::class.java.name, e)
        }
    }
}

/*
 * Displays a file record inside the shared message container: the icon is chosen from the file
 * name, and the name and formatted size are shown. A tap on the container opens a local copy if
 * one exists, and otherwise downloads the file and opens it when done. updateProgress handles the
 * progress payload, showing a mask and bar only while a download is partly done.
 */
package wind.wm.activity.multiplemessage.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import databinding.ContainerBinding
import databinding.ItemFileBinding
import fileutil.FileOpener
import fileutil.FileTypeUtils
import java.io.File
import wind.iwind.filebrowser.util.FileSizeFormatter
import wind.net.model.response.BaseInfo
import wind.net.model.response.ImFilesInfo
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.manager.WMDataCenter
import wind.wm.util.FileUtil2

class MultipleItemFile(containerBinding: ContainerBinding, itemView: View) : BaseMultipleItem(containerBinding, itemView) {
    /**
     * The file layout is inflated on first access of fileBinding or binding, using the container
     * root only for layout params and without attaching to it.
     */
    private val bindingLazy: Lazy<ItemFileBinding> = lazy {
        ItemFileBinding.inflate(
            LayoutInflater.from(itemView.context),
            containerBinding.root,
            false
        )
    }

    val fileBinding: ItemFileBinding get() = bindingLazy.value
    override val binding: ViewBinding get() = fileBinding

    /**
     * The local path comes from the conversation id, the file tag (empty if null), the FILE
     * download type and the file name. The cast holds because only bindData registers this
     * handler, and only after its type check. The download callback receives the saved path and
     * opens it.
     */
    private fun onFileClick(model: BaseInfo, view: View) {
        val imFile = model as ImFilesInfo
        val diskBridge = WMDiskBridge.instance
        val conversationId = adapter.getConversationId()
        val fileTag = imFile.fileTag
        val downloadType = DownloadType.FILE
        val localPath = diskBridge.getLocalFilePath(
            conversationId, fileTag.orEmpty(), downloadType, imFile.fileName1
        )
        if (FileUtil2.isFileExists(localPath)) FileOpener.openFile(File(localPath))
        else onMessageItemDownloadFile(
            model,
            imFile.fileTag.orEmpty(), adapter.getConversationId(),
            WMDataCenter.instance.getLoginUserId(),
            imFile.fileName1.orEmpty(),
            downloadType
        ) { FileOpener.openFile(File(it)); Unit }
    }

    override fun bindData(context: Context, model: BaseInfo) {
        // Any other record type returns early, so the views keep what they showed before.
        if (model !is ImFilesInfo) return
        val drawableRes = FileTypeUtils.getIconRes(model.fileName1)
        Glide.with(context)
            .load(drawableRes)
            .into(fileBinding.ivFileIcon)
        fileBinding.tvFileName.text = model.fileName1
        fileBinding.tvFileSize.text = FileSizeFormatter.formatFileSize(model.fileSize.toLong())
        // The click target is the shared container, not the file icon
        containerBinding.contentLayout.setOnClickListener { onFileClick(model, it) }
    }

    override fun updateProgress(context: Context, model: BaseInfo) {
        if (model !is ImFilesInfo) return
        // A value of 50 shows the bar at 50. Both 0 and 100 hide the mask and bar, so a download
        // that has not started and one that has finished look the same.
        if (model.process in 1..99) {
            fileBinding.viewProgressMask.visibility = View.VISIBLE
            fileBinding.progressBar.visibility = View.VISIBLE
            fileBinding.progressBar.progress = model.process
        } else {
            fileBinding.viewProgressMask.visibility = View.GONE
            fileBinding.progressBar.visibility = View.GONE
        }
    }
}

package wind.wm.activity.search.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selmetix.log.log1.Logger
import databinding.ImageItemBinding
import wind.wm.activity.search.adapter.ImageMessageAdapter
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.model.ChatMessageModel
import wind.wm.util.FileUtil2

/**
 * One picture or video row of the search by type: the thumbnail when it is on the device (the page
 * downloads the missing ones), a play mark on a video; a tap opens the preview.
 */
internal class ImageMessageViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(model: ChatMessageModel, adapter: ImageMessageAdapter) {
        try {
            val thumbPath = model.thumbTag?.takeIf { it.isNotEmpty() }
                ?.let { WMDiskBridge.getLocalFilePath(model.conversationId, it, DownloadType.IMAGE) }
            Glide.with(binding.thumbIv.context).load(thumbPath?.takeIf { FileUtil2.isFileExists(it) }).into(binding.thumbIv)
            binding.videoTv.visibility = if (model.msgType == VIDEO_TYPE) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { adapter.searchItemListener.previewFile(model) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ImageMessageViewHolder::class.java.name, e)
        }
    }

    private companion object {
        const val VIDEO_TYPE = 24
    }
}

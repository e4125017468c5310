/*
 * Renders a chat row for a file message: it inflates the file layout into the container from the
 * base row, then shows the incoming or outgoing bubble, an icon chosen from the file name, the
 * name and a formatted size. Transfer progress comes from the shared WMDataCenter.progressMap and
 * is refreshed both on bind and on update. addContentView must run before bindContent2 or
 * updateProgress because binding is lateinit. Each method catches and logs any Throwable, so a
 * failing row is only logged.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.selmetix.log.log1.Logger
import sb0.FileTypeUtils
import t60.BaseRowBinding
import t60.ChatRowFileBinding
import wind.iwind.filebrowser.util.FileSizeFormatter
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel

class ChatRowFile(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    /**
     * Assigned only in addContentView; reading it earlier throws, and the surrounding try blocks
     * catch and log that.
     */
    lateinit var binding: ChatRowFileBinding


    override fun addContentView(parent: ViewGroup) {
        try {
            // Inflated with attachToParent false and then added explicitly on the next line, so
            // the root is added to parent exactly once.
            binding = ChatRowFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowFile", e)
        }
    }

    override fun bindContent2() {
        try {
            // The two views are complementary: a received message shows only receiveView, and a
            // sent one shows only sendView.
            binding.receiveView.visibility = if (model.isReceive) View.VISIBLE else View.GONE
            binding.sendView.visibility = if (model.isReceive) View.GONE else View.VISIBLE

            // 加载文件图标
            val resId = FileTypeUtils.getIconRes(model.fileName)
            Glide.with(context).load(resId).into(binding.fileIcon)

            // 设置文件名字、文件大小
            binding.fileName.text = model.fileName
            binding.fileSize.text = FileSizeFormatter.format(model.fileSize)

            updateProgress()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowFile", e)
        }
    }

    /**
     * 更新文件发送/下载进度
     */
    fun updateProgress() {
        try {
            // The progress key depends on status: SUCCESS uses msgTag, SENDING uses temp, and any
            // other status uses an empty key.
            val key = when (model.msgStatus) {
                ChatMessageStatus.SUCCESS -> model.msgTag
                ChatMessageStatus.SENDING -> model.temp
                else -> ""
            }
            val progress: Int? = WMDataCenter.progressMap[key]
            // Progress is hidden when there is no entry or the transfer is complete. For example,
            // 40 shows the group with the bar at 40, while 100 or a missing key hides it.
            binding.progressGroup.visibility = if (progress == null || progress == 100) View.GONE else View.VISIBLE
            // A missing entry falls back to 0, so the bar never keeps a value from an earlier
            // bind.
            binding.progressBar.progress = progress ?: 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowFile", e)
        }
    }

    override fun update(updateModel: ChatMessageModel) {
        try {
            // The base update runs first, then progress is recomputed from the shared map, so each
            // update call reflects the latest stored percentage.
            super.update(updateModel)
            updateProgress()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowFile", e)
        }
    }
}

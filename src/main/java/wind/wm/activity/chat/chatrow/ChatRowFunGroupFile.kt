/*
 * Builds a one-line notice for a group file event on top of BaseNoticeRow. The hint view is
 * hidden, and the content text is filled from one of two string templates. When the logged-in user
 * sent the message, only the file name is filled in; otherwise the sender's name, looked up
 * through WMDataCenter.getUserName, comes first. When groupFileInfo is absent, the content text is
 * cleared.
 */
package wind.wm.activity.chat.chatrow

import android.view.View
import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import app.config.ResourceUtils2
import app.res.R
import t60.BaseRowBinding
import wind.wm.manager.WMDataCenter

/**
 * 组文件信息卡片
 */
class ChatRowFunGroupFile(baseBinding: BaseRowBinding) : BaseNoticeRow(baseBinding) {

    /**
     * Left empty, so this notice adds no extra view to the container.
     */
    override fun setupContainer(parent: ViewGroup) {
    }

    override fun setupContent() {
        try {
            noticeBinding.hintView.visibility = View.GONE
            val groupFileInfo = model.messageInfo?.functionInfo?.groupFileInfo
            if (groupFileInfo != null) {
                // Compares the message sender with the logged-in user to choose between the self
                // template and the other-sender template.
                val innerText = if (model.senderId == WMDataCenter.loginUserId) {
                    String.format(ResourceUtils2.getString(R.string.WM_00000075), groupFileInfo.fileName)
                } else {
                    String.format(
                        ResourceUtils2.getString(R.string.WM_00000074),
                        WMDataCenter.getUserName(model.senderId),
                        groupFileInfo.fileName
                    )
                }
                noticeBinding.contentView.text = innerText
            } else {
                // With no group file data, the content text is set to null so that no text is
                // shown.
                noticeBinding.contentView.text = null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowFunGroupFile", e)
        }
    }
}

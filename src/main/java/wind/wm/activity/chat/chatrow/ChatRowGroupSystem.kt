/*
 * Shows a group notification as a notice row whose content is the message's plain text, with no
 * extra container view.
 */
package wind.wm.activity.chat.chatrow

import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import t60.BaseRowBinding

/**
 * 组通知
 */
class ChatRowGroupSystem(baseBinding: BaseRowBinding) : BaseNoticeRow(baseBinding) {

    override fun setupContainer(parent: ViewGroup) {
    }

    override fun setupContent() {
        try {
            noticeBinding.contentView.text = model.textContent
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowGroupSystem", e)
        }
    }
}

/*
 * Fills the text of a remote-operation notice row. The remoteInfo.shareAction code picks one of
 * two string resources, and that string is formatted with the sender's display name; any code not
 * listed hides the text.
 */
package wind.wm.activity.chat.chatrow

import android.view.View
import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import databinding.BaseRowBinding
import app.res.StringRes2
import utils.ResourceUtils2
import wind.wm.manager.WMDataCenter

/**
 * 远程操作
 */
class ChatRowRemote(baseBinding: BaseRowBinding) : BaseNoticeRow(baseBinding) {

    override fun setupContainer(parent: ViewGroup) {
        try {
            // 此行无需添加额外内容
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowRemote", e)
        }
    }


    override fun setupContent() {
        try {
            // The text is made visible first because only the else branch below hides it, so a row
            // hidden earlier shows again for a listed action.
            noticeBinding.messageText.visibility = View.VISIBLE
            val messageInfo = model.messageInfo
            messageInfo?.remoteInfo?.let {
                var content = ""
                val remoteInfo = it
                val shareAction = remoteInfo.shareAction
                when (shareAction) {
                    "0", "6", "43", "46", "50", "56", "60" ->
                        content = ResourceUtils2.getString(StringRes2.WM_00000073)
                    "1", "3", "42", "53", "55", "57", "70" ->
                        content = ResourceUtils2.getString(StringRes2.im_chat_temp228)
                    else -> {
                        // content is set to empty so the format call below writes an empty string,
                        // and the hidden view keeps no old text.
                        noticeBinding.messageText.visibility = View.GONE
                        content = ""
                    }
                }
                // 集字串，如果content的值为空， 那语句为空
                noticeBinding.messageText.text = String.format(content, WMDataCenter.getDisplayName(model.senderId))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowRemote", e)
        }
    }
}

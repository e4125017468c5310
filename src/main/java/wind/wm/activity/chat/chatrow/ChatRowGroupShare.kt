/*
 * Renders a card for a shared group using the same card layout as the profile card. The sender or
 * receiver decoration follows the message direction, the avatar is loaded by groupId and the name
 * comes from the share's params. The whole root is hidden when groupShareInfo is null.
 * addContentView must run before bindContent2 because binding is lateinit.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import t60.BaseRowBinding
import t60.ChatRowCardBinding

class ChatRowGroupShare(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    lateinit var binding: ChatRowCardBinding

    override fun addContentView(parent: ViewGroup) {
        try {
            binding = ChatRowCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowGroupShare", e)
        }
    }

    override fun bindContent2() {
        try {
            binding.senderView.visibility = if (model.isReceive) View.GONE else View.VISIBLE
            binding.receiverView.visibility = if (model.isReceive) View.VISIBLE else View.GONE

            val groupShareInfo = model.messageInfo?.groupShareInfo
            if (groupShareInfo != null) {
                binding.root.visibility = View.VISIBLE
                // The avatar is keyed by the group id here, where the profile card uses a user's
                // imId.
                binding.iv.setAvatar(groupShareInfo.model.params.groupId, context)
                binding.nameView.text = groupShareInfo.model.params.name
            } else {
                // Without share info, the card root is hidden instead of showing empty fields.
                binding.root.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowGroupShare", e)
        }
    }
}

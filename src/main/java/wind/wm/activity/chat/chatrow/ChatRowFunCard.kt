/*
 * Renders a card for a function message that carries a contact profile. The sender or receiver
 * decoration matches the message direction, the avatar is loaded by the profile's imId, and the
 * name shows the company in brackets when one is set. If profileInfo is missing at any level of
 * the chain, the whole card root is hidden. addContentView must run before bindContent2 because
 * binding is lateinit.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import t60.BaseRowBinding
import t60.ChatRowCardBinding

class ChatRowFunCard(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    lateinit var binding: ChatRowCardBinding

    override fun addContentView(parent: ViewGroup) {
        try {
            binding = ChatRowCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowFunCard", e)
        }
    }

    override fun bindContent2() {
        try {
            binding.senderView.visibility = if (model.isReceive) View.GONE else View.VISIBLE
            binding.receiverView.visibility = if (model.isReceive) View.VISIBLE else View.GONE

            // The safe-call chain yields null if messageInfo, functionInfo or profileInfo is null.
            val profileInfo = model.messageInfo?.functionInfo?.profileInfo
            if (profileInfo != null) {
                binding.root.visibility = View.VISIBLE
                binding.iv.setAvatar(profileInfo.imId, context)
                // A null or empty company shows just the name; name N with company C shows "N[C]".
                binding.nameView.text = if (profileInfo.companyName.isNullOrEmpty()) {
                    profileInfo.name
                } else {
                    "${profileInfo.name}[${profileInfo.companyName}]"
                }
            } else {
                // Without profile data, the card root is hidden entirely instead of showing an
                // empty card.
                binding.root.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowFunCard", e)
        }
    }
}

/*
 * Shows an online-service system notice as a standalone row built on BaseRow. createView inflates
 * the binding, and bindContent later fills it with the notice text; for rating notices it also
 * sets the service avatar, name and star rating.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.log.log1.Logger
import app.res.DrawableIds
import databinding.BaseRowBinding
import databinding.ChatRowOnlineServiceBinding
import util.StringResUtil
import wind.wm.activity.addressbook.model.SpecialAddressType
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.util.ResourceUtils2

/**
 * 在线客服 系统消息 聊天气泡
 */
class ChatRowOnlineServiceSystem(baseBinding: BaseRowBinding) : BaseRow(baseBinding) {

    lateinit var binding: ChatRowOnlineServiceBinding

    override fun createView(parent: ViewGroup): View? {
        runCatching {
            binding = ChatRowOnlineServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // This return exits createView directly, so the null below is reached only when
            // inflation throws.
            return binding.root
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowOnlineServiceSystem", it)
        }
        return null
    }

    override fun bindContent() {
        runCatching {
            binding.messageText.text = model.messageInfo?.onlineServiceInfo?.text
            // Rating is offered only for notice type 1 whose conversation matches the group held
            // in the shared onlineServiceInfo of WMOnlineServiceChatFragment.
            val isShow = model.messageInfo?.onlineServiceInfo?.noticeType==1 && WMOnlineServiceChatFragment.onlineServiceInfo.groupId == model.conversationId

            if(isShow){
                binding.avatarView.setAvatarDrawable(ResourceUtils2.getDrawable(context, DrawableIds.wm_address_book_online_icon), context)
                binding.nameText.text = StringResUtil.getString(SpecialAddressType.ONLINE_SERVICE.nameRes)
                binding.ratingLayout.visibility = View.VISIBLE
               // A missing serviceId is passed to the rating bar as an empty string.
               binding.ratingStarBar.bind(model,model.messageInfo?.onlineServiceInfo?.serviceId.orEmpty())
            }else {
                // Avatar and name are left as they were; only the rating area is hidden.
                binding.ratingLayout.visibility = View.GONE
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowOnlineServiceSystem", it)
        }
    }

}

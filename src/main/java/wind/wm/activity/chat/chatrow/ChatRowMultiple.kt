/*
 * Renders a merged-forward message as a card with a title and up to four preview lines.
 * bindContent2 hides the whole card when the message carries no multi-message info; otherwise it
 * sets the sent or received styling and the title, then passes the sub-message list to
 * bindSubMessages. That method builds one "name:content" line per sub-message through buildPreview
 * and shows the sender id wherever WMDataCenter has no name. It then asks WMNameManager to fetch
 * the missing names.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selmetix.log.log1.Logger
import contact.ContactInfo
import constants.DefaultStrings
import databinding.BaseRowBinding
import databinding.ChatRowMultipleBinding
import wind.net.model.response.BaseInfo
import wind.net.model.response.ChatInfo
import wind.net.model.response.FunctionInfo
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMNameManager
import wind.wm.util.WMFaceUtil

/**
 * 合并转发消息行。
 * 取消息体中最多前4条子消息，正文多行 textView 展示。
 */
internal class ChatRowMultiple(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    lateinit var binding: ChatRowMultipleBinding

    override fun addContentView(parent: ViewGroup) {
        runCatching {
            binding = ChatRowMultipleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowMultiple", it)
        }
    }

    override fun bindContent2() {
        runCatching {
            val multipleInfo = model.messageInfo?.multiMessagesInfo
            // A missing multi-message payload hides the whole card; the next bind that has a
            // payload makes it visible again.
            if (multipleInfo == null) {
                binding.root.visibility = View.GONE
                return@runCatching
            }

            binding.root.visibility = View.VISIBLE
            binding.sentView.visibility = if (model.isReceive) View.GONE else View.VISIBLE
            binding.receivedView.visibility = if (model.isReceive) View.VISIBLE else View.GONE
            binding.titleText.text = multipleInfo.messageTitle

            val baseInfoList = multipleInfo.baseInfoList
            // A null or empty list clears the text so no earlier preview remains in the view.
            if (baseInfoList.isNullOrEmpty()) {
                binding.contentText.text = ""
            } else {
                bindSubMessages(baseInfoList)
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowMultiple", it)
        }
    }

    private fun bindSubMessages(baseInfoList: List<BaseInfo>) {
        runCatching {
            // For example, six sub-messages give four lines joined by CRLF with no separator after
            // the last, while two give two lines.
            val count = minOf(baseInfoList.size, 4)
            val pendingIds = ArrayList<Int>()
            val textBuilder = StringBuilder()
            for (i in 0 until count) {
                val (senderId, content) = buildPreview(baseInfoList[i])!!
                // On a name miss, the id is queued and its number is shown in place of the name.
                val subName = (WMDataCenter.nameInfos[senderId] as ContactInfo?)?.name
                    ?: pendingIds.add(senderId).let { senderId.toString() }
                textBuilder.append(subName).append(":").append(content)
                if (i < count - 1) textBuilder.append("\r\n")
            }
            binding.contentText.setText(
                WMFaceUtil.toFaceSpannableWidth(context, textBuilder.toString(), 14),
                TextView.BufferType.SPANNABLE
            )
            // Names are requested only after the text is set, and only when at least one lookup
            // missed; the RefreshHelper carries the adapter and this message's tag.
            if (pendingIds.isNotEmpty()) {
                WMNameManager.fetchUserNameInRecyclerView(pendingIds, RefreshHelper(adapter, model.msgTag))
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowMultiple", it)
        }
    }

    /**
     * Maps a sub-message type to its preview text. Types 0 and 4 use the chat text, and type 10
     * shows the card label only for subType 0. The other listed types show fixed labels, and
     * unknown types give empty text. A failed cast is logged and yields null.
     */
    fun buildPreview(model: BaseInfo): Pair<Int, String>? = runCatching {
        val content = when (model.type) {
            0, 4 -> (model as ChatInfo).chatMessage
            10 -> if ((model as FunctionInfo).subType == 0) DefaultStrings.CARD_MSG else ""
            9 -> DefaultStrings.VOICE_MSG
            12 -> DefaultStrings.FILE_MSG
            1 -> DefaultStrings.IMAGE_MSG
            24 -> DefaultStrings.VIDEO_MSG
            23 -> DefaultStrings.LINK_MSG
            21 -> DefaultStrings.HISTORY_MSG
            else -> ""
        }
        model.originalSenderId to content
    }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowMultiple", it) }.getOrNull()
}

/*
 * Shows a nested forwarded-history entry. bindItem sets the title and builds a summary of at most
 * four contained messages as "name:text" lines, and a tap on the row opens MultipleMessageActivity
 * for the nested list. describeMessage turns each message into its original sender id plus either
 * its chat text or a fixed placeholder chosen by type. Names unknown to WMDataCenter are shown as
 * the numeric id and fetched through WMNameManager, whose callback rebinds this row. Binding is
 * lazy and failures are logged through runCatching.
 */
package wind.wm.activity.multiplemessage.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selmetix.log.log1.Logger
import constants.DefaultStrings
import databinding.ContainerBinding
import databinding.ItemMultipleBinding
import wind.net.model.response.BaseInfo
import wind.net.model.response.ChatInfo
import wind.net.model.response.FunctionInfo
import wind.net.model.response.ImFilesInfo
import wind.net.model.response.MultiMessagesInfo
import wind.net.model.response.PictureInfo
import wind.net.model.response.UrlInfo
import wind.net.model.response.VideoInfo
import wind.net.model.response.VoiceInfo
import wind.wm.activity.multiplemessage.MultipleMessageActivity
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMNameManager
import wind.wm.model.FunSubType
import wind.wm.util.WMFaceUtil

/**
 * 消息转发的多层转发消息
 */
class MultipleItemMultiple(containerBinding: ContainerBinding, itemView: View) : BaseMultipleItem(containerBinding, itemView) {

    /**
     * Inflated once, with attachToRoot false. If inflation fails, null is cached, and later
     * binding!! reads throw inside their runCatching and are logged.
     */
    override val binding by lazy {
        runCatching { ItemMultipleBinding.inflate(LayoutInflater.from(itemView.context), containerBinding.root, false) }
            .getOrElse {
                Logger.getInstance()
                    .tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemMultiple\$binding\$2", it)
                null
            }
    }

    override fun getViewBinding(): ViewBinding? {
        return runCatching { itemBinding() }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemMultiple", it)
            null
        }
    }

    override fun bindItem(context: Context, model: BaseInfo) {
        runCatching {
            if (model is MultiMessagesInfo) {
                binding!!.tvTitle.text = model.messageTitle
                val list = model.baseInfoList
                // The summary reads only the first entries of baseInfoList, so the order of that
                // list decides what is shown.
                bindSummary(list, context)

                // Attached to the whole row, not to a single view, and replaced on each bind.
                binding!!.root.setOnClickListener {
                    openMultiMessages(context, model, this@MultipleItemMultiple, it)
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemMultiple", it)
        }
    }

    fun itemBinding(): ItemMultipleBinding? {
        return runCatching { binding }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemMultiple", it)
            null
        }
    }

    /**
     * 绑定摘要
     */
    fun bindSummary(list: List<BaseInfo>, context: Context) {
        runCatching {
            // Caps the summary at four lines: six messages show indices 0 to 3, and two messages
            // show both.
            val length = if (list.size > 4) 4 else list.size

            val needFetchName = arrayListOf<Int>()
            val describe = StringBuilder()

            if (length > 0) {
                for (i in 0..<length) {
                    // describeMessage returns null only when its own block throws. Then !! aborts
                    // the whole summary, and the outer handler logs it with tvContent left as it
                    // was.
                    val (senderId, message) = describeMessage(list[i])!!
                    var name = WMDataCenter.getDisplayName(senderId)
                    // An unknown sender is shown by id, so sender 1005 gives "1005:text", and the
                    // id is queued for a name fetch.
                    if (name == null) {
                        needFetchName.add(senderId)
                        name = senderId.toString()
                    }
                    describe.append(name).append(":").append(message)
                    // The separator goes only between lines, so the last line has no trailing
                    // break.
                    if (i < length - 1) describe.append("\r\n")
                }
            }

            // BufferType.SPANNABLE keeps the spans produced by WMFaceUtil on the text view.
            binding!!.tvContent.setText(WMFaceUtil.toFaceSpannableWidth(context, describe.toString(), 14), TextView.BufferType.SPANNABLE)

            if (needFetchName.isNotEmpty()) {
                // notifyItemChanged makes the adapter rebind this row, which runs bindSummary
                // again with whatever names getDisplayName returns then.
                WMNameManager.fetchUserNameInRecyclerView(needFetchName) {
                    runCatching {
                        adapter().notifyItemChanged(itemPosition())
                    }.onFailure {
                        Logger.getInstance()
                            .tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemMultiple\$showContent\$2", it)
                    }
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemMultiple", it)
        }
    }

    private fun describeMessage(model: BaseInfo): Pair<Int, String>? {
        return runCatching {
            val describe = when {
                // A null chat message becomes an empty string, which gives a "name:" line.
                model is ChatInfo -> model.chatMessage ?: ""
                model is PictureInfo -> DefaultStrings.IMAGE_MSG
                model is VideoInfo -> DefaultStrings.VIDEO_MSG
                model is UrlInfo -> DefaultStrings.LINK_MSG
                model is MultiMessagesInfo -> DefaultStrings.HISTORY_MSG
                model is ImFilesInfo -> DefaultStrings.FILE_MSG
                model is VoiceInfo -> DefaultStrings.VOICE_MSG
                // Only the CARD and GROUP_FILE subtypes get a placeholder. Any other function
                // subtype, or any unlisted type, yields empty text.
                model is FunctionInfo -> {
                    when (model.subType) {
                        FunSubType.CARD.subType -> DefaultStrings.CARD_MSG
                        FunSubType.GROUP_FILE.subType -> DefaultStrings.GROUP_FILE_MSG
                        else -> ""
                    }
                }
                else -> ""
            }
            model.originalSenderId to describe
        }.getOrElse {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemMultiple", it)
            null
        }
    }

    companion object {

        /**
         * Fills the passed MultiMessagesInfo with the outer adapter's conversation id, message tag
         * and chat type before handing it over. This changes the bound model itself, and a
         * non-MultiMessagesInfo model makes the cast throw, which is logged.
         */
        fun openMultiMessages(context: Context, model: BaseInfo, multiple: MultipleItemMultiple, view: View) {
            runCatching {
                MultipleMessageActivity.open(
                    context, (model as MultiMessagesInfo).apply {
                        outConversationId = multiple.adapter().conversationId()
                        outMsgTag = multiple.adapter().msgTag()
                        outChatType = multiple.adapter().chatType()
                    }
                )
            }.onFailure {
                Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemMultiple", it)
            }
        }
    }
}

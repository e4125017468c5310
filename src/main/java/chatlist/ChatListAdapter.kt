package chatlist

import wind.wm.activity.chat.viewmodel.SendMessageType
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.BaseRowBinding
import wind.wm.activity.chat.MessageActionCallback
import wind.wm.activity.chat.chatrow.BaseRow
import wind.wm.activity.chat.chatrow.ChatRowActions
import wind.wm.activity.chat.chatrow.ChatRowCustomRecall
import wind.wm.activity.chat.chatrow.ChatRowFile
import wind.wm.activity.chat.chatrow.ChatRowFunCard
import wind.wm.activity.chat.chatrow.ChatRowFunGroupFile
import wind.wm.handler.ChatRowFunReport
import wind.wm.activity.chat.chatrow.ChatRowGroupShare
import wind.wm.activity.chat.chatrow.ChatRowImage
import wind.wm.activity.chat.chatrow.ChatRowMultiple
import wind.wm.activity.chat.chatrow.ChatRowOnlineServiceSystem
import wind.wm.activity.chat.chatrow.ChatRowRemote
import wind.wm.activity.chat.chatrow.ChatRowSmartService
import wind.wm.activity.chat.chatrow.ChatRowText
import wind.wm.activity.chat.chatrow.ChatRowTextBigEmoji
import wind.wm.activity.chat.chatrow.ChatRowVideo
import wind.wm.activity.chat.chatrow.ChatRowVoiceCall
import wind.wm.activity.chat.chatrow.TextChatRow
import wind.wm.activity.chat.chatrow.UrlChatRow
import wind.wm.activity.chat.view.ChatViewActionListener
import wind.wm.model.ChatMessageModel
import wind.wm.model.FunSubType
import wind.wm.model.FunSubTypeResolver
import ja0.ChatMessageHandler
import java.util.ServiceLoader

/**
 * The chat screen's message list ([mList], oldest first): one row per message, of the kind its
 * type asks for (a recalled message shows the recall notice). The rows report taps to
 * [chatRowListener] and ask [actionHandler] for the rest; in select mode they show their pick
 * marks. [unreadHintTag] marks the message above which the "new messages" line shows.
 */
class ChatListAdapter(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
    private val chatRowListener: ChatRowActions,
    private val actionHandler: MessageActionCallback
) : RecyclerView.Adapter<BaseRow>() {

    val context: Context get() = activity

    val mList: MutableList<ChatMessageModel> = mutableListOf()

    /** The same list, under the name some rows read. */
    val data: MutableList<ChatMessageModel> get() = mList

    var unreadHintTag: String? = null

    private var selectMode = false

    /** A tap on a row outside its bubble. */
    @get:JvmName("onRowClickAction")
    val onRowClick: () -> Unit = { actionHandler.onRowClick() }

    fun getOnRowClick(): () -> Unit = onRowClick

    fun getChatRowListener(): ChatRowActions = chatRowListener

    fun getActionHandler(): MessageActionCallback = actionHandler

    fun isSelectMode(): Boolean = selectMode

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectMode(selectMode: Boolean) {
        if (this.selectMode == selectMode) return
        this.selectMode = selectMode
        notifyDataSetChanged()
    }

    fun getFirstMessage(): ChatMessageModel? = mList.firstOrNull()

    fun getLastMessage(): ChatMessageModel? = mList.lastOrNull()

    fun removeMessage(model: ChatMessageModel) {
        val index = mList.indexOfFirst { it === model || it.msgTag == model.msgTag }
        if (index < 0) return
        mList.removeAt(index)
        notifyItemRemoved(index)
        // The next row may now need the time header the removed one had.
        if (index < mList.size) notifyItemChanged(index)
    }

    fun notifyMessageChanged(model: ChatMessageModel) {
        val index = mList.indexOfFirst { it === model || it.msgTag == model.msgTag }
        if (index >= 0) notifyItemChanged(index)
    }

    /** The same as notifyMessageChanged, for the rows that ask for it. */
    fun refreshMessage(model: ChatMessageModel) = notifyMessageChanged(model)

    /**
     * A message of a send changed (SendMessageType): its row is refreshed, or, for a message not in
     * the list yet, it is added at the end. Gives true when it was added.
     */
    fun submit(value: SendMessageType): Boolean {
        val model = value.type
        val index = mList.indexOfFirst { it.msgTag == model.msgTag || it === model }
        if (index >= 0) {
            mList[index] = model
            notifyItemChanged(index)
            return false
        }
        mList.add(model)
        notifyItemInserted(mList.size - 1)
        return true
    }

    override fun getItemCount(): Int = mList.size

    override fun getItemViewType(position: Int): Int {
        val model = mList[position]
        if (model.recallStatus != null) return TYPE_RECALL
        return when (model.msgType) {
            0, 4 -> if (model.bigEmoji != null) TYPE_BIG_EMOJI else TYPE_TEXT
            1 -> TYPE_IMAGE
            12 -> TYPE_FILE
            21 -> TYPE_MULTIPLE
            23 -> TYPE_URL
            24 -> TYPE_VIDEO
            25 -> TYPE_VOICE_CALL
            26 -> TYPE_REMOTE
            28 -> TYPE_ONLINE_SERVICE
            30 -> TYPE_SMART_SERVICE
            31 -> TYPE_GROUP_SHARE
            10 -> when (model.messageInfo?.functionInfo?.subType) {
                FunSubType.CARD.subType -> TYPE_FUN_CARD
                FunSubType.GROUP_FILE.subType -> TYPE_FUN_GROUP_FILE
                FunSubType.REPORT.subType -> TYPE_FUN_REPORT
                else -> handlerViewType(FunSubTypeResolver.getViewType(model.messageInfo?.functionInfo?.subType))
            }
            // Kinds without a row of their own go to the message handler that claims them, else
            // show the "unsupported message" row.
            else -> handlerViewType(model.msgType)
        }
    }

    /** The view type of the first registered message handler that draws [viewType], else TYPE_UNDEFINED. */
    private fun handlerViewType(viewType: Int): Int {
        val index = handlers.indexOfFirst { it.matchesViewType(viewType) }
        return if (index < 0) TYPE_UNDEFINED else TYPE_HANDLER + index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRow {
        val baseBinding = BaseRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            TYPE_RECALL -> ChatRowCustomRecall(baseBinding)
            TYPE_BIG_EMOJI -> ChatRowTextBigEmoji(baseBinding)
            TYPE_IMAGE -> ChatRowImage(baseBinding)
            TYPE_FILE -> ChatRowFile(baseBinding)
            TYPE_MULTIPLE -> ChatRowMultiple(baseBinding)
            TYPE_URL -> UrlChatRow(baseBinding)
            TYPE_VIDEO -> ChatRowVideo(baseBinding)
            TYPE_VOICE_CALL -> ChatRowVoiceCall(baseBinding)
            TYPE_REMOTE -> ChatRowRemote(baseBinding)
            TYPE_ONLINE_SERVICE -> ChatRowOnlineServiceSystem(baseBinding)
            TYPE_SMART_SERVICE -> ChatRowSmartService(baseBinding)
            TYPE_GROUP_SHARE -> ChatRowGroupShare(baseBinding)
            TYPE_FUN_CARD -> ChatRowFunCard(baseBinding)
            TYPE_FUN_GROUP_FILE -> ChatRowFunGroupFile(baseBinding)
            TYPE_FUN_REPORT -> ChatRowFunReport(baseBinding)
            TYPE_UNDEFINED -> TextChatRow(baseBinding)
            in TYPE_HANDLER until TYPE_HANDLER + handlers.size ->
                handlers[viewType - TYPE_HANDLER].createViewHolder(baseBinding) ?: TextChatRow(baseBinding)
            else -> ChatRowText(baseBinding)
        }
    }

    override fun onBindViewHolder(holder: BaseRow, position: Int) {
        val model = mList[position]
        holder.bind(model, model.msgTag == unreadHintTag, this, selectMode)
        (chatRowListener as? ChatViewActionListener)?.onMessageBound(model)
    }

    companion object {
        private const val TYPE_TEXT = 0
        private const val TYPE_BIG_EMOJI = 1
        private const val TYPE_IMAGE = 2
        private const val TYPE_FILE = 3
        private const val TYPE_MULTIPLE = 4
        private const val TYPE_URL = 5
        private const val TYPE_VIDEO = 6
        private const val TYPE_VOICE_CALL = 7
        private const val TYPE_REMOTE = 8
        private const val TYPE_ONLINE_SERVICE = 9
        private const val TYPE_SMART_SERVICE = 10
        private const val TYPE_GROUP_SHARE = 11
        private const val TYPE_FUN_CARD = 12
        private const val TYPE_FUN_GROUP_FILE = 13
        private const val TYPE_RECALL = 14
        private const val TYPE_UNDEFINED = 15
        private const val TYPE_FUN_REPORT = 16
        private const val TYPE_HANDLER = 100

        /** The registered message handlers (news, report, link shares ...), in the order found. */
        private val handlers: List<ChatMessageHandler> by lazy {
            ServiceLoader.load(ChatMessageHandler::class.java, ChatMessageHandler::class.java.classLoader).toList()
        }
    }
}

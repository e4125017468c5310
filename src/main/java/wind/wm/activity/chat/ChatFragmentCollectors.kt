package wind.wm.activity.chat

import ad0.AddressBookItem
import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import wind.ui.LoadingDialog
import wind.wm.activity.chat.viewmodel.SendMessageType
import wind.wm.model.ChatMessageModel
import wind.wm.util.LogUtil

/*
 * What WMChatFragment does with the flows it follows (the IM connection, the conversation's other
 * side, new, sent and recalled messages, the first page) and the callbacks it hands to its view
 * model. Each holds the fragment and works on its list.
 */

private const val LOGKEY = "wm_chat_message"

/** The IM connection came back (one value per reconnect): the list is synchronised again. */
class SkyStateCollector(private val fragment: WMChatFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.onImSkyConnected()
    }
}

/** The other side of the conversation (friend or group), kept as the fragment's chat target. */
class ConversationInfoCollector(private val fragment: WMChatFragment) : FlowCollector<AddressBookItem?> {
    override suspend fun emit(value: AddressBookItem?) {
        fragment.chatTarget = value
    }
}

/**
 * A message that came in: one of this conversation that the list does not show yet is added at
 * the end (the list follows it when it is near the end), and the conversation is marked read.
 */
class NewMessageCollector(private val fragment: WMChatFragment) : FlowCollector<ChatMessageModel> {
    override suspend fun emit(value: ChatMessageModel) {
        if (value.conversationId != fragment.conversationModel.conversationId) return
        val adapter = fragment.adapter
        if (adapter.mList.any { it.msgTag == value.msgTag }) return
        adapter.mList.add(value)
        adapter.notifyItemInserted(adapter.mList.size - 1)
        fragment.onNewMessage(value)
        fragment.checkNeedScrollToEnd()
        fragment.viewModel.setConversationMessageRead()
    }
}

/**
 * A change of a message this user sends (any conversation's; this one's are taken): a new one is
 * added at the end and shown, a known one is refreshed (status, progress, its server tag).
 */
class NewMessageCollector2(private val fragment: WMChatFragment) : FlowCollector<SendMessageType> {
    override suspend fun emit(value: SendMessageType) {
        if (value.type.conversationId != fragment.conversationModel.conversationId) return
        if (fragment.adapter.submit(value)) {
            fragment.scrollToBottom(false)
        }
    }
}

/** Someone recalled a message: the row of this conversation's message turns into the recall notice. */
class RecallCollector(private val fragment: WMChatFragment) : FlowCollector<Triple<Int, String, String>> {
    override suspend fun emit(value: Triple<Int, String, String>) {
        val (conversationId, msgTag, recallMsg) = value
        if (conversationId != fragment.conversationModel.conversationId) return
        val model = fragment.adapter.mList.firstOrNull { it.msgTag == msgTag } ?: return
        model.temp = recallMsg
        model.recallStatus = ChatMessageModel.RecallStatus.UNSHOW
        fragment.adapter.notifyMessageChanged(model)
    }
}

/** This user recalled a message: its row shows the recall notice (with re-edit for texts). */
class SelfRecallCollector(private val fragment: WMChatFragment) : FlowCollector<ChatMessageModel> {
    override suspend fun emit(value: ChatMessageModel) {
        val adapter = fragment.adapter
        val index = adapter.mList.indexOfFirst { it.msgTag == value.msgTag }
        if (index < 0) return
        adapter.mList[index] = value
        adapter.notifyItemChanged(index)
    }
}

/**
 * The newest page (collected off the main thread): it replaces the list, which then shows its end,
 * and the conversation is marked read.
 */
class FirstPageCollector(
    private val fragment: WMChatFragment,
    private val startTime: Long
) : FlowCollector<List<ChatMessageModel>> {
    @SuppressLint("NotifyDataSetChanged")
    override suspend fun emit(value: List<ChatMessageModel>) {
        withContext(Dispatchers.Main) {
            val adapter = fragment.adapter
            adapter.mList.clear()
            adapter.mList.addAll(value)
            adapter.notifyDataSetChanged()
            fragment.firstPageCount = value.size
            fragment.loading = true
            fragment.scrollToBottom(false)
            fragment.viewModel.setConversationMessageRead()
            LogUtil.instance.log(
                LOGKEY,
                "initFirstPagerData>>>【END】count=${value.size},耗时:${System.currentTimeMillis() - startTime}"
            )
        }
    }
}

/** The view model asks for the conversation to be started again: the list is loaded anew. */
class RestartOnlineCallback(private val fragment: WMChatFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.view == null) return
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            fragment.initFirstPagerData()
        }
    }
}

/** The view model starts a longer request (an online-service session): a loading dialog shows. */
class LoadingCallback(private val fragment: WMChatFragment) : () -> Unit {
    private var dialog: LoadingDialog? = null

    override fun invoke() {
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            if (activity.isFinishing) return@runOnUiThread
            val shown = dialog ?: LoadingDialog(activity, res.R.style.CustomProgressDialog).also { dialog = it }
            if (!shown.isShowing) shown.show()
        }
    }
}

package wind.wm.activity.coversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import databinding.ItemSearchBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import model.ConversationModel2
import wind.wm.activity.chat.WMChatActivity
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.db.WMDBManager
import wind.wm.extensions.ChatExtensions
import wind.wm.manager.WMChatInfoManager
import wind.wm.manager.WMDataCenter
import wind.wm.util.WMTimeUtil

/**
 * The conversation list of the chat main page: sticky conversations first, then by the time of
 * their last message, each with its name, last message, time and unread count. A tap opens the
 * chat. The unread total is posted to WMDataCenter.currentIdLive for the page title.
 */
class WMConversationListFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private val adapter = ConversationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recyclerView = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@WMConversationListFragment.adapter
        }
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            WMDBManager.getDatabase().conversationDao()
                .observeConversationSummaries(WMDataCenter.getLoginUserId())
                .catch { Logger.getInstance().tryCatchLog("wind.wm.activity.coversation.WMConversationListFragment", it) }
                .collect { list ->
                    adapter.setData(list)
                    WMDataCenter.currentIdLive.postValue(list.filter { !it.noDisturbance }.sumOf { it.unreadCount })
                }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && ::recyclerView.isInitialized) adapter.notifyDataSetChanged()
    }

    /** Scrolls to the next conversation with unread messages after the first one shown, wrapping round. */
    fun scrollToNextUnread() {
        if (!::recyclerView.isInitialized) return
        val items = adapter.items
        if (items.isEmpty()) return
        val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().coerceAtLeast(0)
        val next = (1..items.size).map { (first + it) % items.size }.firstOrNull { items[it].unreadCount > 0 } ?: return
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(next, 0)
    }

    private fun conversationType(conversationId: Int): ConversationType {
        if (ChatExtensions.isSingleChat(conversationId)) return ConversationType.SINGLE
        val group = WMChatInfoManager.getGroupList().firstOrNull { it.groupId == conversationId }
        return if (group == null || group.groupType.toInt() == 0) ConversationType.GROUP else ConversationType.MULTI_CHAT
    }

    private inner class ConversationAdapter : RecyclerView.Adapter<ConversationAdapter.Holder>() {
        val items = mutableListOf<ConversationModel2>()

        inner class Holder(val binding: ItemSearchBinding) : RecyclerView.ViewHolder(binding.root)

        fun setData(list: List<ConversationModel2>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val binding = holder.binding
            val name = WMDataCenter.getUserName(item.conversationId) ?: item.conversationId.toString()
            binding.avatarIv.loadAvatar(item.conversationId, binding.root.context)
            binding.nameTv.text = if (item.unreadCount > 0) "$name (${item.unreadCount})" else name
            binding.descTv.text = item.textContent
            binding.timeTv.visibility = View.VISIBLE
            binding.timeTv.text = WMTimeUtil.formatFriendlyTime(item.messageDate)
            binding.root.setOnClickListener {
                WMChatActivity.start(
                    binding.root.context,
                    ConversationModel(conversationType(item.conversationId), item.conversationId, name, item.unreadCount),
                )
            }
        }
    }
}

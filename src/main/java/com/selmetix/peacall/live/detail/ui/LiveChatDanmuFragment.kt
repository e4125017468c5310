/*
 * Shows chat messages in a list anchored to the bottom, fed by the chat case of the session from
 * LiveFullScreenViewHolder.context. On view creation the fragment registers itself as presenter
 * and then seeds the adapter with the case's current messages. On view destruction it looks the
 * case up again and unregisters. Callbacks that replace, append, add or update messages go
 * straight to the adapter, while clear, mute and enable are ignored.
 */
package com.selmetix.peacall.live.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import contract.ChatContract
import com.selmetix.lib.common.base.PeacallBaseFragment
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.detail.fullscreen.LiveFullScreenViewHolder
import cp.R
import rtc.api.command.IShowMessage
import app.live.media.MeetingControlView

class LiveChatDanmuFragment : PeacallBaseFragment(), ChatContract.Listener {

    private val chatAdapter by lazy { ChatMessageAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_player_danmu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the list view is missing, no adapter is set, but registration with the chat case
        // still happens below.
        val list = this.view?.findViewById<RecyclerView>(R.id.player_chat_list)
        if (list != null) {
            val layoutManager = LinearLayoutManager(view.context)
            // stackFromEnd fills the list from the bottom, so the newest messages sit at the lower
            // edge.
            layoutManager.stackFromEnd = true
            list.layoutManager = layoutManager
            list.adapter = chatAdapter
            chatAdapter.attachRecyclerView(list)
        }
        ((LiveFullScreenViewHolder.context as? SessionProvider)?.session?.getCase("IChatCase") as? MeetingControlView)?.let { case ->
            case.addPresenter(this)
            // Seeding comes after registration, so the adapter starts from the case's current
            // list.
            chatAdapter.setMessages(case.messages)
        }
    }

    /**
     * The case is fetched again rather than kept, so removal depends on the context still giving
     * the same session.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ((LiveFullScreenViewHolder.context as? SessionProvider)?.session?.getCase("IChatCase") as? MeetingControlView)?.removePresenter(this)
    }

    override fun onMessageReceived(showMessage: IShowMessage) {
        chatAdapter.addMessage(showMessage)
    }

    /**
     * Always reports active, whatever the view state.
     */
    override fun isActive(): Boolean = true

    override fun onMessagesReplaced(messages: List<IShowMessage>) {
        chatAdapter.setMessages(messages)
    }

    /**
     * The received list goes to setMessages exactly as in a replace; isMore is not read.
     */
    override fun onMessagesAppended(messages: List<IShowMessage>, isMore: Boolean) {
        chatAdapter.setMessages(messages)
    }

    override fun onMessageUpdated(message: IShowMessage, forceRefresh: Boolean) {
        // forceRefresh is passed through unchanged, so the adapter decides whether to redraw.
        chatAdapter.updateMessage(message, forceRefresh)
    }

    /**
     * Clearing, muting and enabling have no effect on this list.
     */
    override fun onChatCleared() {
    }

    override fun setMuted(mute: Boolean) {
    }

    override fun setChatEnabled(enable: Boolean) {
    }
}

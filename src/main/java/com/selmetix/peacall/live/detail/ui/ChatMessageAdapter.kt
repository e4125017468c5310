package com.selmetix.peacall.live.detail.ui

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rtc.api.command.IShowMessage
import rtc.api.command.RtcMessage

/**
 * The bullet comments over the full screen player: one line a message ("name: text"), the newest
 * kept in view at the bottom.
 */
class ChatMessageAdapter : RecyclerView.Adapter<ChatMessageAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private val messages = ArrayList<IShowMessage>()
    private var list: RecyclerView? = null

    fun attachRecyclerView(view: RecyclerView) {
        list = view
    }

    fun setMessages(items: List<IShowMessage>?) {
        messages.clear()
        if (items != null) messages.addAll(items)
        notifyDataSetChanged()
        scrollToLast()
    }

    fun addMessage(message: IShowMessage) {
        messages.add(message)
        notifyItemInserted(messages.size - 1)
        scrollToLast()
    }

    fun updateMessage(message: IShowMessage, forceRefresh: Boolean) {
        val index = messages.indexOf(message)
        if (index >= 0) notifyItemChanged(index) else if (forceRefresh) notifyDataSetChanged()
    }

    private fun scrollToLast() {
        if (messages.isNotEmpty()) list?.scrollToPosition(messages.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            setTextColor(Color.WHITE)
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
            setPadding(0, 4, 0, 4)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        holder.text.text = if (message is RtcMessage) "${message.name.orEmpty()}: ${message.msg.orEmpty()}" else ""
    }

    override fun getItemCount(): Int = messages.size
}

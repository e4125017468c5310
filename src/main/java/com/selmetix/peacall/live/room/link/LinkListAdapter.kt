package com.selmetix.peacall.live.room.link

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.lib.active.smartwind.data.LinkData

/**
 * The rows of the room's link sheet (BottomLinkSheet): each link's icon and title, a tap opens it;
 * a speaker also sees a pin button on each link that is not pinned yet.
 */
class LinkListAdapter(
    private val activity: Activity,
    private val isSpeaker: Boolean,
    private val listener: Listener
) : RecyclerView.Adapter<LinkListAdapter.Holder>() {

    interface Listener {
        fun onSetTop(link: LinkData)

        fun onLinkClick(link: LinkData)
    }

    private val links = ArrayList<LinkData>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(data: List<LinkData>?) {
        links.clear()
        data?.let { links.addAll(it) }
        notifyDataSetChanged()
    }

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    override fun getItemCount() = links.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(activity).inflate(cp.R.layout.lib_live_item_link, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val link = links[position]
        holder.itemView.findViewById<ImageView>(cp.R.id.link_logo).setImageResource(LinkData.typeToImgId(link.contentType))
        holder.itemView.findViewById<TextView>(cp.R.id.link_name).text = link.title
        holder.itemView.setOnClickListener { listener.onLinkClick(link) }
        val pin = holder.itemView.findViewById<TextView>(cp.R.id.link_set_top)
        pin.visibility = if (isSpeaker && !link.isTop) View.VISIBLE else View.GONE
        pin.setOnClickListener { listener.onSetTop(link) }
    }
}

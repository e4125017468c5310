package app.select.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import windinfo.android.brimelin.R
import wind.wm.extensions.isUserId
import wind.wm.manager.WMDataCenter
import wind.wm.widget.WMAvatarView

/**
 * The conversations the user forwarded to last (at most five ids, newest first, as stored under
 * "recent_forward_list"): avatar and name of each; a tap hands on (id, name).
 */
class RecentForwardAdapter(
    private val context: Context,
    private val onItemClick: (Pair<Int, String>) -> Unit
) : RecyclerView.Adapter<RecentForwardAdapter.Holder>() {

    private val ids: MutableList<Int> = mutableListOf()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: WMAvatarView = view.findViewById(R.id.avatarView)
        val nameTv: TextView = view.findViewById(R.id.nameTv)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<Int>) {
        ids.clear()
        ids.addAll(list)
        notifyDataSetChanged()
    }

    /** The ids shown, in order. */
    fun getItems(): List<Int> = ids.toList()

    fun getRecentIds(): List<Int> = getItems()

    /** A user's display name, or the group's name; "" when not known. */
    private fun nameOf(id: Int): String =
        (if (id.isUserId()) WMDataCenter.getDisplayName(id) else WMDataCenter.getUserName(id)) ?: ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_recent_forward, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val id = ids[position]
        val name = nameOf(id)
        holder.avatarView.setAvatar(id, context)
        holder.nameTv.text = name
        holder.itemView.setOnClickListener { onItemClick(Pair(id, name)) }
    }

    override fun getItemCount(): Int = ids.size
}

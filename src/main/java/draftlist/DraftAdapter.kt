package draftlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import draftapi.DraftItem
import res.IdRes2
import res.LayoutRes2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The draft box's rows: a draft's title and start time, with a delete button behind the row (the
 * list slides the row left to show it).
 */
class DraftAdapter(private val context: Context, private val mData: ArrayList<DraftItem>) :
    RecyclerView.Adapter<DraftAdapter.Holder>() {

    interface DraftAdapterListener {
        fun onItemClick(v: View, position: Int, data: DraftItem)

        fun onDeleteClick(v: View, position: Int, data: DraftItem)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val content: View = view.findViewById(IdRes2.draft_content)
        val title: TextView = view.findViewById(IdRes2.draft_title)
        val time: TextView = view.findViewById(IdRes2.draft_time)
        val delete: TextView = view.findViewById(IdRes2.draft_delete)
    }

    private var listener: DraftAdapterListener? = null
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    fun setListener(listener: DraftAdapterListener?) {
        this.listener = listener
    }

    fun setmData(data: List<DraftItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun removeData(data: DraftItem?) {
        val index = mData.indexOf(data)
        if (index >= 0) {
            mData.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(LayoutRes2.lib_live_item_draft, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = mData[position]
        holder.itemView.scrollTo(0, 0)
        holder.title.text = item.title
        holder.time.text = if (item.startTime > 0) timeFormat.format(Date(item.startTime)) else ""
        holder.content.setOnClickListener { v ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onItemClick(v, at, mData[at])
        }
        holder.delete.setOnClickListener { v ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onDeleteClick(v, at, mData[at])
        }
    }

    override fun getItemCount(): Int = mData.size
}

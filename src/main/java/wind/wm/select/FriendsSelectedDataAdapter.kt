package wind.wm.select

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The select screen's row of picked friends or groups, one chip each in the order picked; a tap
 * on a chip unselects it. In single selection the one chip is replaced.
 */
class FriendsSelectedDataAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data = mutableListOf<FriendOrGroupSelectedItem>()

    fun addItem(item: FriendOrGroupSelectedItem) {
        if (data.any { it.getId() == item.getId() }) return
        data.add(item)
        notifyDataSetChanged()
    }

    fun setSingleItem(item: FriendOrGroupSelectedItem) {
        data.clear()
        data.add(item)
        notifyDataSetChanged()
    }

    fun remove(itemId: Int) {
        if (data.removeAll { it.getId() == itemId }) notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val chip = TextView(context).apply {
            gravity = Gravity.CENTER
            val padding = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        return object : RecyclerView.ViewHolder(chip) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        (holder.itemView as TextView).text = item.getName()
        holder.itemView.setOnClickListener { item.remove() }
    }
}

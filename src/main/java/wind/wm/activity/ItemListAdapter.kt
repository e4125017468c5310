/*
 * Shows record entries in a RecyclerView. Each row shows a user name looked up through
 * WMDataCenter and a count, and a click on a row reports that row's userId to a callback the
 * caller supplies. setData replaces the whole list and triggers a full redraw. RecyclerView then
 * calls onCreateViewHolder and onBindViewHolder, which hand off to createItemHolder and bindItem.
 * Every method logs errors and falls back to null, 0 or doing nothing, except onCreateViewHolder,
 * which rethrows.
 */
package wind.wm.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmetix.log.log1.Logger

import binding.ItemRecordBinding

import wind.wm.manager.WMDataCenter
import wind.wm.widget.BindingViewHolder

  class ItemListAdapter(private val onItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows in display order, and only setData changes it, so its size is what
     * getItemCount reports.
     */
    private val items = mutableListOf<RecordItem>()

    fun getItemClickCallback(): ((Int) -> Unit)? {
        try {
            return onItemClick
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.MyAdapter", e)
            return null
        }
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        try {
            // A position outside items throws here, and the catch below logs it, which leaves the
            // row's views as they were.
            val item = items[position]
            (holder.binding as ItemRecordBinding).tvName.text = WMDataCenter.instance.getUserName(item.userId)
            (holder.binding as ItemRecordBinding).tvCount.text = item.count.toString() + "条"
            (holder.binding as ItemRecordBinding).itemLayout.setOnClickListener { onItemClicked(item, it) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.MyAdapter", e)
        }
    }
    fun createItemHolder(parent: ViewGroup, viewType: Int): BindingViewHolder? {
        try {
            val binding = ItemRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.MyAdapter", e)
            return null
        }
    }

    override fun getItemCount(): Int {
        try {
            return items.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.MyAdapter", e)
            return 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        try {
            // A null from createItemHolder becomes an exception here through !!, which is logged
            // and then rethrown.
            return createItemHolder(parent, viewType)!!
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.MyAdapter", e)
            // RecyclerView cannot accept a missing holder
            throw e
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because createItemHolder only returns BindingViewHolder instances.
            bindItem(holder as BindingViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.MyAdapter", e)
        }
    }


    fun setData(newItems: List<RecordItem>) {
        try {
            // Clearing before adding makes this a full replacement, so passing an empty list
            // leaves zero rows.
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.MyAdapter", e)
        }
    }


    private fun onItemClicked(item: RecordItem, view: View) {
        try {
            // Passes the row's userId, not its position, so the callback does not depend on list
            // order.
            getItemClickCallback()!!.invoke(item.userId)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.MyAdapter", e)
        }
    }
}

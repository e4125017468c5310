/*
 * Holds a flat list of DragTabModel rows split by a DividerItem. moveItem sets each moved row's
 * selected flag by which side of the divider it lands on. Clicking an unselected row, or the
 * delete icon of a selected row, moves that row to the divider index, which carries it across.
 * DragItemCallback drives the same moveItem during drags. Each finished move goes through
 * onItemMoveFinished, which tells dragCallback, re-places the EmptyItem placeholder and rebinds
 * every row.
 */
package app.dragrecycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selmetix.log.log1.Logger

import app.config.ResourceUtils2
import app.config.ToastUtils2

import ui.wui.adapter.RecyclerBaseAdapter

import app.resources.DrawableRes2
import app.resources.IdRes2
import app.resources.LayoutRes2
import app.resources.MiddlewareResourceIds

class DragRecyclerAdapter : RecyclerBaseAdapter<DragTabModel>(null) {
    var dragCallback: DragListener? = null
    var clearListener: ClearListener? = null
    /**
     * Fewest selected rows allowed. A delete, or a drag of a selected row, is refused when the
     * selected count is at or below this.
     */
    var minCount: Int = 1

    private fun onItemClick(itemModel: DragTabModel, position: Int, view: View) {
        try {
            if (itemModel is DividerItem || itemModel is EmptyItem) {
                return
            }
            // Moving up to the divider index puts the row just above the divider, as the last
            // selected row. For [A, B, Divider, C], clicking C at 3 swaps it to 2, giving [A, B,
            // C, Divider], and 2 < 3 marks C selected. A click on a selected row is only reported
            // to dragCallback.
            if (!itemModel.selected) {
                val dividerIndex = findDividerIndex()
                moveItem(position, dividerIndex)
                onItemMoveFinished(position, dividerIndex)
            } else {
                dragCallback?.onItemClick(itemModel, position)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
        }
    }

    private fun onDeleteClick(position: Int, view: View) {
        try {
            val currentSelectedCount = countSelected()
            val minItemCount = minCount
            // A count at or below minCount is refused here.
            if (currentSelectedCount <= minItemCount) {
                ToastUtils2.showToast(
                    ResourceUtils2.getString(
                        MiddlewareResourceIds.tip_leave_least_one_item,
                         minItemCount
                    )
                )
                return
            }
            // Moving down to the divider index lands the row just below the divider. For [A, B,
            // Divider, C], deleting A at 0 gives [B, Divider, A, C], and 2 < 1 is false, so A is
            // deselected.
            val dividerIndex = findDividerIndex()

            moveItem(position, dividerIndex)
            onItemMoveFinished(position, dividerIndex)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
        }
    }

    override fun getDataList(): List<DragTabModel> {
        return dataList
    }

    override fun setData(data: MutableList<DragTabModel>) {
        try {
            dataList = data
            // The placeholder is fixed before the full refresh, so the first bind already shows
            // it.
            updateEmptyPlaceholder()
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
        }
    }

    // Keeps the "no data" placeholder in the selected section or at the end, depending on what is selected
    fun updateEmptyPlaceholder() {
        try {
            // With nothing selected, the placeholder goes at index 0, ahead of the divider, so the
            // selected section shows no data. When every normal row is selected, it goes at the
            // end instead. Otherwise it is removed. countNormalItems leaves out divider and
            // placeholder rows.
            if (countSelected() == 0) {
                if (dataList.get(0) !is EmptyItem){
                    dataList.add(0, EmptyItem())
                }
            } else {
                if (countSelected() == countNormalItems()) {
                    if (!(dataList.get(dataList.size - 1)  is EmptyItem)) {
                        dataList.add(EmptyItem())
                    }
                } else {
                    val removeItem = dataList.find { it is EmptyItem }
                    removeItem?.apply {
                        dataList.remove(this)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
        }
    }

    fun countNormalItems(): Int {
        return try {
            dataList.count { it !is DividerItem && it !is EmptyItem }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
            0
        }
    }

    fun countSelected(): Int {
        return try {
            dataList.count { it.selected }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
            0
        }
    }



    fun findDividerIndex(): Int {
        return try {
            // Yields -1 when the list has no divider, and 0 if the lookup throws.
            dataList.indexOfFirst { it is DividerItem }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
            0
        }
    }

    fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        return try {
            try {
                // The divider and placeholder both pass this check, since both are built with
                // draggable true.
                val targetItem = getItemData(toPosition) as DragTabModel

                if (!targetItem.draggable) {
                    return false
                }

                val draggedItem = getItemData(fromPosition) as DragTabModel

                // Adjacent swaps shift each row in between by one place, the same as a remove and
                // an insert. Moving 0 to 2 in [A, B, C] swaps 0↔1, then 1↔2, giving [B, C, A].
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        java.util.Collections.swap(dataList, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        java.util.Collections.swap(dataList, i, i - 1)
                    }
                }

                // The divider index is read after the swaps, so the row is selected exactly when
                // it now sits above the divider. notifyItemMoved rebinds no holders, so the click
                // listeners keep stale positions until onItemMoveFinished refreshes every row.
                val newSelectedState = toPosition < findDividerIndex()
                draggedItem.selected = newSelectedState
                notifyItemMoved(fromPosition, toPosition)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    DragRecyclerAdapter::class.java.name,
                    e
                )
                false
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
            false
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        try {
            bindItem(holder as TabViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        return try {
            createTabHolder(parent, viewType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
            null
        }
    }

    fun bindItem(holder: TabViewHolder, position: Int) {
        try {
            val itemModel = getItemData(position) as DragTabModel
            val isDivider = itemModel is DividerItem
            if (isDivider) {
                holder.noDataView.visibility = View.GONE
                holder.restoreDefaultView.visibility = View.VISIBLE
                holder.textView.visibility = View.GONE
                holder.deleteIcon.visibility = View.GONE
            } else if (itemModel is EmptyItem) {
                holder.noDataView.visibility = View.VISIBLE
                holder.restoreDefaultView.visibility = View.GONE
                holder.textView.visibility = View.GONE
                holder.deleteIcon.visibility = View.GONE
            } else {
                holder.noDataView.visibility = View.GONE
                holder.restoreDefaultView.visibility = View.GONE
                holder.textView.visibility = View.VISIBLE
                holder.textView.text = itemModel.title
                // Only selected, draggable rows show the delete icon. The theme picks a black or
                // white icon.
                val showDelete = itemModel.selected && itemModel.draggable
                holder.deleteIcon.visibility = if (showDelete) View.VISIBLE else View.GONE
                val deleteIcon = ResourceUtils2.getThemeDrawable(
                    DrawableRes2.ic_del_black,
                    DrawableRes2.ic_del_white
                )
                holder.deleteIcon.setImageDrawable(deleteIcon)
            }
            // Both listeners capture position and itemModel at bind time. Every move is therefore
            // followed by a full rebind, which gives them fresh values.
            holder.itemView.setOnClickListener { view ->
                onItemClick(itemModel, position, view)
            }
            holder.deleteIcon.setOnClickListener { view ->
                onDeleteClick(position, view)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
        }
    }


    fun createTabHolder(parent: ViewGroup, viewType: Int): TabViewHolder? {
        return try {
            TabViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes2.item_drag_tab, parent, false)
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
            null
        }
    }

    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val restoreDefaultView: View = itemView.findViewById(IdRes2.restore_default)
        val textView: TextView = itemView.findViewById(IdRes2.drag_item_text)
        val deleteIcon: ImageView = itemView.findViewById(IdRes2.del_iv)
        val noDataView: View = itemView.findViewById(IdRes2.no_data)
    }

    fun removeItem(position: Int) {
        try {
            // Unlike a move, a removal neither updates the placeholder nor tells dragCallback.
            dataList.removeAt(position)
            notifyItemRemoved(position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
        }
    }

    fun onItemMoveFinished(fromPos: Int, toPos: Int) {
        try {
            try {
                // The row now at toPos is the moved one, with its selected flag already updated.
                // Fixing the placeholder can insert or remove a row and shift indices, so a full
                // notifyDataSetChanged follows.
                dragCallback?.onItemMoved(
                    getItemData(toPos) as DragTabModel,
                    fromPos,
                    toPos
                )
                updateEmptyPlaceholder()
                notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragRecyclerAdapter", e)
        }
    }




    /**
     * Receives clicks on selected rows and each finished move, whether it came from a click or a
     * drag.
     */
    interface DragListener {
        fun onItemClick(model: DragTabModel, position: Int)

        fun onItemMoved(model: DragTabModel, fromPosition: Int, toPosition: Int)
    }


    interface ClearListener {
        fun onClearRequested()
    }
}

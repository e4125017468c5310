/*
 * Drives drag reordering of DragRecyclerAdapter rows through ItemTouchHelper. getMovementFlags
 * decides for each row whether a drag may start, onMove hands each step to adapter.moveItem, and
 * onMoved records the latest target. onSelectedChanged and clearView bracket a drag: the first
 * saves the start position and resets the target, the second reports the whole drag to
 * adapter.onItemMoveFinished once it ends.
 */
package app.dragrecycler

import android.graphics.Color

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger

import app.config.ResourceUtils2
import app.config.ToastUtils2

import app.resources.MiddlewareResourceIds

class DragItemCallback(private val adapter: DragRecyclerAdapter) : ItemTouchHelper.Callback() {

    /**
     * Adapter position of the row when the current drag began. It is passed as the from-position
     * to onItemMoveFinished in clearView.
     */
    var selectedPosition: Int = -1

    /**
     * Last toPos seen in onMoved, so a drag across several rows reports only its start and final
     * positions. Reset to -1 at each drag start.
     */
    var targetPosition: Int = -1

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        try {

            val itemData = adapter.getItemData(viewHolder.adapterPosition) as DragTabModel

            // Divider rows and non-draggable rows get no flags, so ItemTouchHelper never picks
            // them up.
            if (!itemData.draggable || itemData is DividerItem) {
                return makeMovementFlags(0, 0)
            }

            if (itemData.selected) {
                val currentSelectedCount = adapter.countSelected()
                val minItemCount = adapter.minCount
                // A selected row can leave the selected section, because moveItem deselects any
                // row that lands at or below the divider. With minCount 1 and one selected row, 1
                // <= 1 blocks the drag and shows the tip.
                if (currentSelectedCount <= minItemCount) {
                    ToastUtils2.showToast(
                        ResourceUtils2.getString(
                            MiddlewareResourceIds.tip_leave_least_one_item,
                            minItemCount
                        )
                    )
                    return makeMovementFlags(0, 0)
                }
            }

            val dragFlags: Int
            val swipeFlags: Int

            // Grids drag in all four directions and never swipe. Lists drag only vertically.
            if (recyclerView.layoutManager is GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                swipeFlags = 0
            } else {
                dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                swipeFlags = ItemTouchHelper.LEFT
            }

            return makeMovementFlags(dragFlags, swipeFlags)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragItemCallback", e)
            // Any error leaves the row with no movement flags.
            return 0
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return try {
            // ItemTouchHelper calls onMoved only when this returns true. A refused step, such as a
            // non-draggable target, leaves targetPosition unchanged.
            adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragItemCallback", e)
            false
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        try {
            val swipedPosition = viewHolder.adapterPosition
            if (direction == ItemTouchHelper.END) {
                adapter.removeItem(swipedPosition)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragItemCallback", e)
        }
    }

    /**
     * Drags start on a long press anywhere on the row. Swipes are not started from a touch on the
     * item view.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        try {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            targetPosition = toPos
            LogHelper.d("DragItemCallback", "onMoved, fromPos= $fromPos, toPos = $toPos")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragItemCallback", e)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        try {
            try {
                // Clears the gray background set when the drag began.
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT)
                // -1 means no onMoved has run since this drag started, so there is nothing to report.
                if (targetPosition != -1) {
                    adapter.onItemMoveFinished(selectedPosition, targetPosition)
                }
                super.clearView(recyclerView, viewHolder)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    DragItemCallback::class.java.name,
                    e
                )
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragItemCallback", e)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        try {
            super.onSelectedChanged(viewHolder, actionState)
            // Only a drag start with a holder resets the state. Other action-state changes are
            // ignored, so the saved positions stay for clearView.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                selectedPosition = viewHolder.adapterPosition
                targetPosition = -1
                viewHolder.itemView.setBackgroundColor(Color.GRAY)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.market.view.dragrecycler.DragItemCallback", e)
        }
    }
}

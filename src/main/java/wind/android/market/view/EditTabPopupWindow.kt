/*
 * Shows a full-screen-width popup with a three-column grid of draggable tabs that the user can
 * reorder and sort into selected and unselected groups. Callers pass a list to updateData or
 * updateDataWith. The list is sorted with selected tabs first, a divider is inserted after them,
 * and the result goes to DragRecyclerAdapter. Dragging is handled by an ItemTouchHelper driven by
 * DragItemCallback over the same adapter. The tab-change and restore-default listeners are stored
 * on the adapter, and showAsDropDown sizes the popup to the space below its anchor.
 */
package wind.android.market.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.config.ListUtils
import app.dragrecycler.DividerItem
import app.dragrecycler.DragItemCallback
import app.dragrecycler.DragRecyclerAdapter
import app.dragrecycler.DragTabModel
import app.dragrecycler.EmptyItem
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.init.config.UIScreen
import res.DrawableRes2
import res.IdRes2
import res.LayoutRes2

class EditTabPopupWindow(private val context: Context) : PopupWindow(context) {

  private val adapter = DragRecyclerAdapter()
  private val recyclerView: RecyclerView
  private val restoreDefaultView: View
  /**
   * Kept in step with adapter.minCount by setSelectedPosition.
   */
  private var selectedPosition = 1

  init {
    val contentView = LayoutInflater.from(context).inflate(LayoutRes2.popup_window_edit_tab, null)
    this.contentView = contentView
    width = UIScreen.getScreenWidth(context, true)
    isOutsideTouchable = true
    setBackgroundDrawable(ContextCompat.getDrawable(context, DrawableRes2.transparent))

    recyclerView = contentView.findViewById(IdRes2.recycler_view)
    restoreDefaultView = contentView.findViewById(IdRes2.restore_default)

    val layoutManager = GridLayoutManager(context, 3)
    // Divider and empty items take all 3 spans, so each fills its own row, while every other tab
    // takes one cell, three per row.
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        return if (adapter?.getItemData(position) is DividerItem
            || adapter?.getItemData(position) is EmptyItem) {
          3
        } else {
          1
        }
      }
    }

    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
    ItemTouchHelper(DragItemCallback(adapter)).attachToRecyclerView(recyclerView)

    // Tapping the popup's own background closes it, and isOutsideTouchable lets touches outside
    // close it too.
    contentView.setOnClickListener { dismiss() }
    // Only forwards to the listener set through setOnRestoreDefaultListener; if none is set, the
    // tap does nothing.
    restoreDefaultView.setOnClickListener { adapter.clearListener?.onClearRequested() }
  }

  /**
   * Cast of the adapter's own list, not a copy, so changes through it reach the adapter's data.
   */
  val dataList: MutableList<DragTabModel>
    get() = adapter.dataList as MutableList<DragTabModel>

  /**
   * A Boolean sort puts true before false and is stable, so [A sel, B, C sel] becomes [A, C, B];
   * the count is 2 and the divider goes to index 2, giving [A, C, Divider, B]; if a divider is
   * already present the method returns and inserts nothing.
   */
  private fun checkSplitLines(data: MutableList<DragTabModel>) {
    // Selected tabs first, the divider goes right after them
    data.sortByDescending { it.isSelected }
    var count = 0
    for (t in data) {
      if (t is DividerItem) {
        return
      }
      if (t.isSelected) {
        count++
      }
    }
    ListUtils.insertAt(data, DividerItem(), count)
  }

  fun updateData(data: MutableList<DragTabModel>) {
    checkSplitLines(data)
    adapter.setData(data)
    // Above 33 items, including the divider, the grid gets a fixed 520dp height and scrolls inside
    // it; otherwise it wraps its content.
    if (adapter.itemCount > 33) {
      recyclerView.layoutParams.height = SizeUtils.dp2px(520F)
    } else {
      recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
  }

  fun <T> updateDataWith(data: List<T>, dataProvider: DataProvider<T>) {
    updateData(dataProvider.provide(data))
  }

  fun setSelectedPosition(selectedPosition: Int) {
    this.selectedPosition = selectedPosition
    adapter.minCount = selectedPosition
  }

  fun setOnTabChangeListener(dragCallback: DragRecyclerAdapter.DragListener) {
    adapter.dragCallback = dragCallback
  }

  fun setOnRestoreDefaultListener(clearListener: DragRecyclerAdapter.ClearListener) {
    adapter.clearListener = clearListener
  }

  /**
   * The context must be an Activity, or the cast below throws ClassCastException; with a frame
   * bottom of 1920 and an anchor bottom of 400, the height is 1520px.
   */
  override fun showAsDropDown(anchor: View?) {
    if (anchor != null) {
      // Height is limited to what is left below the anchor's visible frame
      val locationRect = Rect()
      anchor.getGlobalVisibleRect(locationRect)

      val shouldShowRect = Rect()
      (context as Activity).window.decorView.getWindowVisibleDisplayFrame(shouldShowRect)
      height = shouldShowRect.bottom - locationRect.bottom
    }

    super.showAsDropDown(anchor)
  }

  /**
   * Turns the caller's raw items into the DragTabModel list used by updateDataWith.
   */
  interface DataProvider<T> {
    fun provide(data: List<T>): MutableList<DragTabModel>
  }
}

package ui.filterview.popup

import android.view.View
import android.widget.PopupWindow
import ui.filterview.data.FilterItem
import ui.filterview.listener.OnPositiveCallback

/**
 * A filter popup as FilterPopupFactory makes it: it shows a filter's options, getData gives the
 * filter with the options as checked, and the confirm button reaches the positive callback.
 */
interface IPopupWindow {
    fun show(anchor: View)
    fun dismiss()
    fun getData(): FilterItem?
    fun setData(data: FilterItem?)
    fun setOnDismissListener(listener: PopupWindow.OnDismissListener)
    fun setOnPositiveCallback(callback: OnPositiveCallback)
}

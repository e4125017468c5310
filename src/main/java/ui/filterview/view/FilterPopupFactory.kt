package ui.filterview.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import ui.filterview.data.FilterItem
import ui.filterview.listener.OnPositiveCallback
import ui.filterview.popup.IPopupWindow

/**
 * Makes the popup that a filter item asks for. The picker form ("rollerFilter") lists the options
 * of the filter, or of each group of its moreFilterList under the group's name, as one column to
 * pick a single option from; a tap checks it and unchecks every other, and the confirm button
 * reaches the positive callback. popupMode "screenBottom" shows it at the bottom of the screen.
 */
class FilterPopupFactory {

    fun createFilterPopup(activity: Activity, filterItem: FilterItem): IPopupWindow = RollerPopup(activity, filterItem)

    private class RollerPopup(private val activity: Activity, private var data: FilterItem?) : IPopupWindow {
        private val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        private val window: PopupWindow
        private var positive: OnPositiveCallback? = null

        init {
            val content = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.rgb(0x22, 0x22, 0x22))
            }
            if (data?.isShowTitle == true) content.addView(text(data?.name.orEmpty(), Color.WHITE))
            content.addView(ScrollView(activity).apply { addView(list) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            content.addView(text(activity.getString(windinfo.android.brimelin.R.string.bond_option_confirm), Color.rgb(0x34, 0x98, 0xDB)).apply {
                gravity = Gravity.CENTER
                setOnClickListener { positive?.onPositive() }
            })
            window = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                (activity.resources.displayMetrics.heightPixels * 0.4).toInt(), true)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            fill()
        }

        private fun text(s: String, color: Int) = TextView(activity).apply {
            text = s
            setTextColor(color)
            setPadding(24, 20, 24, 20)
        }

        private fun fill() {
            list.removeAllViews()
            val filter = data ?: return
            val groups = filter.moreFilterList?.takeIf { it.isNotEmpty() } ?: listOf(filter)
            for (group in groups) {
                if (groups.size > 1) list.addView(text(group.name.orEmpty(), Color.GRAY))
                for (option in group.options) {
                    list.addView(text(option.name.orEmpty(), if (option.isChecked) Color.rgb(0x34, 0x98, 0xDB) else Color.LTGRAY).apply {
                        setOnClickListener {
                            for (g in groups) {
                                g.isSelected = g === group
                                g.options.forEach { it.isChecked = it === option }
                            }
                            fill()
                        }
                    })
                }
            }
        }

        override fun show(anchor: View) {
            if (data?.popupMode == "screenBottom") {
                window.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
            } else {
                window.showAsDropDown(anchor)
            }
        }

        override fun dismiss() = window.dismiss()

        override fun getData(): FilterItem? = data

        override fun setData(data: FilterItem?) {
            this.data = data
            fill()
        }

        override fun setOnDismissListener(listener: PopupWindow.OnDismissListener) = window.setOnDismissListener(listener)

        override fun setOnPositiveCallback(callback: OnPositiveCallback) {
            positive = callback
        }
    }
}

package com.selmetix.lib.pui.popwindow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A popup around a content view that sizes to it and closes on a touch outside. */
class SmartPopupWindow(content: View) :
    PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    init {
        isOutsideTouchable = true
    }

    /**
     * Shows the popup below anchor (the placement its callers ask for, whatever verticalPosition
     * names), centred on it when horizontalPosition is 0 and left-aligned with it otherwise, then
     * moved by x and y.
     */
    fun showAtAnchorView(anchor: View, verticalPosition: Int, horizontalPosition: Int, x: Int, y: Int) {
        val content = contentView
        val popupWidth = if (width > 0) width else {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            content.measuredWidth
        }
        val left = if (horizontalPosition == 0) (anchor.width - popupWidth) / 2 else 0
        showAsDropDown(anchor, left + x, y)
    }

    /** Builds a popup of a content view for an activity, at a given size. */
    class Builder private constructor(private val activity: Activity, private val content: View) {
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT

        fun setSize(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            return this
        }

        fun createPopupWindow(): SmartPopupWindow {
            val popup = SmartPopupWindow(content)
            popup.width = width
            popup.height = height
            return popup
        }

        companion object {
            @JvmStatic
            fun build(activity: Activity, content: View): Builder = Builder(activity, content)
        }
    }
}

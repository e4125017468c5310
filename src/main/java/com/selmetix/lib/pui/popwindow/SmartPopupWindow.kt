package com.selmetix.lib.pui.popwindow

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A popup around a content view that sizes to it and closes on a touch outside. */
class SmartPopupWindow(content: View) :
    PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    init {
        isOutsideTouchable = true
    }
}

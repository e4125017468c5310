package com.selmetix.infoimpl.view

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * The popup of an info detail page's option panels: the content at the screen's full width,
 * focusable, closed by a touch outside it.
 */
class CommonPopupWindow(contentView: View) :
    PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    init {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
    }
}

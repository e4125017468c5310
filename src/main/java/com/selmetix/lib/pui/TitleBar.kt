package com.selmetix.lib.pui

import android.content.Context
import android.util.AttributeSet

/**
 * The login module's title bar (com.selmetix.login.ui.widget.TitleBar) under the name that the
 * live and meeting screens use in their layouts and code.
 */
class TitleBar : com.selmetix.login.ui.widget.TitleBar {
    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Shows the image as the right button, which runs click when tapped. */
    fun setRightImage(resourceId: Int, click: () -> Unit) {
        setRightBtn1Text(null)
        setRightBtn1Bg(resourceId)
        setRightBtn1Visible(VISIBLE)
        setRightBtn1OnclickListener { click() }
    }

    /** Shows the image as the right button, whose taps go to listener. */
    fun setRightImage(resourceId: Int, listener: OnClickListener) {
        setRightImage(resourceId) { listener.onClick(this) }
    }
}

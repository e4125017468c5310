package com.selmetix.login.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The title of the login title bar: one centred line that scrolls (marquee) when it is too long.
 */
class CustomToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 1
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    }

    init {
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setMarquee(true)
    }

    val title: CharSequence
        get() = titleView.text

    fun setTitleText(title: CharSequence?) {
        titleView.text = title
    }

    /** The size in sp. */
    fun setTitleTextSize(size: Int) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    fun setTitleTextColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun setMarquee(marquee: Boolean) {
        if (marquee) {
            titleView.ellipsize = TextUtils.TruncateAt.MARQUEE
            titleView.marqueeRepeatLimit = -1
            titleView.isSelected = true
        } else {
            titleView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /** A marquee runs only while its view is selected (focused). */
    fun setTitleFocus(focus: Boolean) {
        titleView.isSelected = focus
    }
}

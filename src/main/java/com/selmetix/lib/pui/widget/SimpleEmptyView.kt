package com.selmetix.lib.pui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * An empty page: an image, a text and, under it, a tip (hidden until a caller shows it).
 */
class SimpleEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val imageView = ImageView(context)
    val textView = TextView(context)
    val textViewTip = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        addView(imageView, LayoutParams((96 * density).toInt(), (96 * density).toInt()))
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.rgb(0x66, 0x66, 0x66))
        textView.textSize = 14f
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = (12 * density).toInt()
        })
        textViewTip.gravity = Gravity.CENTER
        textViewTip.setTextColor(Color.rgb(0x99, 0x99, 0x99))
        textViewTip.textSize = 12f
        textViewTip.visibility = View.GONE
        addView(textViewTip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = (8 * density).toInt()
        })
    }

    fun withText(text: CharSequence?): SimpleEmptyView {
        textView.text = text
        return this
    }

    fun withTip(tip: CharSequence?): SimpleEmptyView {
        textViewTip.text = tip
        return this
    }

    fun withImg(resId: Int): SimpleEmptyView {
        imageView.setImageResource(resId)
        return this
    }

    /** Sets the top margin of one of this view's parts (its image, text or tip). */
    fun setViewMargin(view: View, topMargin: Int) {
        (view.layoutParams as? LayoutParams)?.let {
            it.topMargin = topMargin
            view.layoutParams = it
        }
    }
}

package com.selmetix.wgm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A small tag beside a list row's name (e.g. an overseas bond's type). */
class LabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setLabelText(label: String?) {
        text = label
    }
}

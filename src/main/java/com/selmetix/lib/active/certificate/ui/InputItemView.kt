package com.selmetix.lib.active.certificate.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import windinfo.android.brimelin.R

/**
 * One field of the certification form: its name (the layout's inputItemName) beside the input.
 * value is the text typed, trimmed.
 */
class InputItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val name: String

    private val input: EditText

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_input_item, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.InputItemView)
        name = array.getString(R.styleable.InputItemView_inputItemName) ?: ""
        array.recycle()
        findViewById<TextView>(R.id.tvName).text = name
        input = findViewById(R.id.etValue)
    }

    val value: String
        get() = input.text.toString().trim()
}

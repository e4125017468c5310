package com.selmetix.f5.setting

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.config.ResourceUtils2
import f5.R
import theme.ThemeUtils

/** A popup below the nine-turn series row that explains the series; a touch outside closes it. */
object NineTurnExplanationPopupView {
    fun show(context: Context, anchor: View) {
        val text = TextView(context).apply {
            text = ResourceUtils2.getString(R.string.f5_nine_turn_explanation)
            setPadding(24, 16, 24, 16)
            setTextColor(ThemeUtils.themeColor(Color.WHITE, Color.BLACK))
        }
        PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(ThemeUtils.themeColor(Color.DKGRAY, Color.LTGRAY)))
            showAsDropDown(anchor)
        }
    }
}

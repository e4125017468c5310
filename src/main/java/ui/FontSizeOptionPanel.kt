package ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.config.ConfigStore
import app.config.ResourceUtils2
import windinfo.android.brimelin.R

/**
 * A drop-down row of the news text sizes. Tapping one keeps its percent of the standard size
 * (FONT_SIZE_KEY) for the news pages, tells the listener and closes the panel.
 */
class FontSizeOptionPanel(context: Context?, private val listener: ((Int) -> Unit)?) :
    PopupWindow(context) {

    init {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.setBackgroundColor(Color.WHITE)
        val current = currentPercent()
        OPTIONS.forEach { (percent, caption) ->
            val option = TextView(context)
            option.text = ResourceUtils2.getString(caption)
            option.gravity = Gravity.CENTER
            option.textSize = 16f * percent / 100
            option.setTextColor(if (percent == current) Color.rgb(0xE0, 0x4B, 0x2D) else Color.DKGRAY)
            option.setOnClickListener {
                ConfigStore.getInstance().putInt(FONT_SIZE_KEY, percent)
                listener?.invoke(percent)
                dismiss()
            }
            row.addView(option, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        contentView = row
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = (48 * (context?.resources?.displayMetrics?.density ?: 1f)).toInt()
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        const val FONT_SIZE_KEY = "NEWS_FONT_SIZE_PERCENT"

        private val OPTIONS = listOf(
            85 to R.string.news_font_size_small,
            100 to R.string.news_font_size_standard,
            115 to R.string.news_font_size_large,
            130 to R.string.news_font_size_extra_large
        )

        /** The chosen percent of the standard news text size; 100 until one is chosen. */
        @JvmStatic
        fun currentPercent(): Int = ConfigStore.getInstance().getInt(FONT_SIZE_KEY, 100)
    }
}

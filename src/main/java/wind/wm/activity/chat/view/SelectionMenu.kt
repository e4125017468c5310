package wind.wm.activity.chat.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils

/**
 * The bar shown above a partial text selection of a [TextMessageSelectHelper]: one item per entry
 * of the helper's itemTextList (icon, label, action), on the helper's background, with its arrow
 * under the bar.
 */
class SelectionMenu(context: Context?, private val helper: TextMessageSelectHelper) {

    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
    private val popup = PopupWindow(
        content,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    init {
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundResource(helper.backgroundResId)
            val pad = SizeUtils.dp2px(8f)
            setPadding(pad, pad, pad, pad)
        }
        for ((icon, label, action) in helper.itemTextList) {
            bar.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f), 0)
                addView(ImageView(context).apply { setImageResource(icon) },
                    LinearLayout.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f)))
                addView(TextView(context).apply {
                    text = label
                    textSize = 12f
                    setTextColor(0xFFFFFFFF.toInt())
                })
                setOnClickListener { action() }
            })
        }
        content.addView(bar)
        content.addView(ImageView(context).apply { setImageResource(helper.arrowResId) })
    }

    /** Shows the bar centred above the line where the selection starts. */
    fun show() {
        val textView = helper.textView
        val layout = textView.layout ?: return
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        textView.getLocationInWindow(location)
        val start = helper.selection.start
        val x = location[0] + textView.totalPaddingLeft +
                layout.getPrimaryHorizontal(start).toInt() - content.measuredWidth / 2
        val y = location[1] + textView.totalPaddingTop +
                layout.getLineTop(layout.getLineForOffset(start)) - content.measuredHeight
        if (popup.isShowing) {
            popup.update(x.coerceAtLeast(0), y.coerceAtLeast(0), -1, -1)
        } else {
            popup.showAtLocation(textView, 0, x.coerceAtLeast(0), y.coerceAtLeast(0))
        }
    }

    fun dismiss() {
        popup.dismiss()
    }
}

package wind.wm.activity.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

/**
 * One of the two drag handles of a [TextMessageSelectHelper] selection: [isStart] is the handle at
 * the selection's start. [show] places it under a text offset (x, y in the text view); dragging it
 * moves that end of the selection.
 */
@SuppressLint("ClickableViewAccessibility")
class CursorHandle(
    context: Context?,
    val isStart: Boolean,
    private val helper: TextMessageSelectHelper
) : View(context) {

    private val popup = PopupWindow(this, helper.handleWidth, helper.handleWidth)

    init {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(helper.textColor)
        }
        setOnTouchListener { _, event -> onDrag(event) }
    }

    private fun onDrag(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> helper.selecting = true
            MotionEvent.ACTION_MOVE -> {
                val textView = helper.textView
                val location = IntArray(2)
                textView.getLocationOnScreen(location)
                // The finger sits below the line, so the line above the handle is meant.
                val x = event.rawX - location[0] - textView.totalPaddingLeft
                val y = event.rawY - location[1] - textView.totalPaddingTop - helper.handleWidth
                val layout = textView.layout ?: return true
                val line = layout.getLineForVertical(y.toInt().coerceAtLeast(0))
                val offset = layout.getOffsetForHorizontal(line, x)
                if (isStart) helper.selectRange(offset, -1) else helper.selectRange(-1, offset)
                helper.updateHandlePosition(helper.startHandle)
                helper.updateHandlePosition(helper.endHandle)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> helper.selecting = false
        }
        return true
    }

    /** Shows the handle under the text position (x, y), both relative to the text's layout. */
    fun show(x: Int, y: Int) {
        val textView = helper.textView
        val location = IntArray(2)
        textView.getLocationInWindow(location)
        val left = location[0] + textView.totalPaddingLeft + x - if (isStart) helper.handleWidth else 0
        val top = location[1] + textView.totalPaddingTop + y
        if (popup.isShowing) {
            popup.update(left, top, -1, -1)
        } else {
            popup.showAtLocation(textView, 0, left, top)
        }
    }

    fun dismiss() {
        popup.dismiss()
    }
}

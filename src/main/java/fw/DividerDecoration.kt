package fw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider between a list's rows: for orientation 0 a line of height size (in dp) below
 * each row across the list's width, for any other a line of width size right of each item.
 */
class DividerDecoration(
    context: Context,
    private val orientation: Int,
    size: Int,
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {
    private val sizePx = Math.max(1, (size * context.resources.displayMetrics.density).toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == 0) outRect.set(0, 0, 0, sizePx) else outRect.set(0, 0, sizePx, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == 0) {
                val top = child.bottom + child.translationY.toInt()
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + sizePx)
            } else {
                val left = child.right + child.translationX.toInt()
                divider.setBounds(left, child.top, left + sizePx, child.bottom)
            }
            divider.draw(c)
        }
    }
}

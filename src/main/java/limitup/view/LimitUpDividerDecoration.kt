package limitup.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The line under each row of the limit-up lists: height pixels of color, inset by margin on both
 * sides; with skipFirst the list's first item (its pull-to-refresh header) gets none.
 */
class LimitUpDividerDecoration(
    context: Context?,
    private val margin: Int,
    private val height: Int,
    color: Int,
    private val skipFirst: Boolean
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    private fun hasLine(view: View, parent: RecyclerView): Boolean =
        !(skipFirst && parent.getChildAdapterPosition(view) == 0)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasLine(view, parent)) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(child, parent)) continue
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft + margin.toFloat(), top, parent.width - parent.paddingRight - margin.toFloat(), top + height, paint)
        }
    }
}

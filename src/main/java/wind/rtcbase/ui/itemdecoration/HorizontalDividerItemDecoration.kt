package wind.rtcbase.ui.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A line of 1px under each row of a list but the last, inset by margin on both sides. */
class HorizontalDividerItemDecoration private constructor(private val margin: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 1)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            c.drawRect((parent.paddingLeft + margin).toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight - margin).toFloat(), (child.bottom + 1).toFloat(), paint)
        }
    }

    class Builder(context: Context) {
        private var margin = 0
        private var color = 0xFFF2F2F2.toInt()

        fun margin(margin: Int) = apply { this.margin = margin }

        fun color(color: Int) = apply { this.color = color }

        fun build() = HorizontalDividerItemDecoration(margin, color)
    }
}

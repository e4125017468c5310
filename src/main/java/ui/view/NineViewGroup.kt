package ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * A grid of up to nine square pictures, three to a row. setDataCount sets how many cells show;
 * with setLimit(true) only the first row (three cells) shows. A tap on a cell goes to the listener
 * with the cell's position.
 */
class NineViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(group: NineViewGroup, view: View, position: Int)
    }

    private val gap = (4 * resources.displayMetrics.density).toInt()
    private var limit = false
    private var dataCount = 0
    private var requestedCount = 0
    private var listener: OnItemClickListener? = null

    fun setLimit(limit: Boolean) {
        this.limit = limit
        setDataCount(requestedCount)
    }

    /** Shows count cells (at most nine, or three with the limit), making the picture views needed. */
    fun setDataCount(count: Int) {
        requestedCount = count
        dataCount = count.coerceIn(0, if (limit) COLUMNS else MAX)
        while (childCount < dataCount) {
            val position = childCount
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setOnClickListener { listener?.onItemClick(this, it, position) }
            addView(image)
        }
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (i < dataCount) View.VISIBLE else View.GONE
        }
        requestLayout()
    }

    /** The picture view of the cell at position (make the cells with setDataCount first). */
    fun getImageView(position: Int): ImageView = getChildAt(position) as ImageView

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    private fun cellSize(width: Int): Int = ((width - paddingLeft - paddingRight - gap * (COLUMNS - 1)) / COLUMNS).coerceAtLeast(0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val cell = cellSize(width)
        val rows = (dataCount + COLUMNS - 1) / COLUMNS
        val spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
        for (i in 0 until dataCount) {
            getChildAt(i).measure(spec, spec)
        }
        val height = if (rows == 0) 0 else rows * cell + (rows - 1) * gap + paddingTop + paddingBottom
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cell = cellSize(r - l)
        for (i in 0 until dataCount) {
            val left = paddingLeft + (i % COLUMNS) * (cell + gap)
            val top = paddingTop + (i / COLUMNS) * (cell + gap)
            getChildAt(i).layout(left, top, left + cell, top + cell)
        }
    }

    private companion object {
        const val COLUMNS = 3
        const val MAX = 9
    }
}

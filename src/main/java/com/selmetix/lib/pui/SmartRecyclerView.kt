package com.selmetix.lib.pui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that asks its listener for the next page when it is scrolled to its last items, as long
 * as the listener says there is more (canLoadMore). In empty mode a list without rows shows an
 * icon and a text in its middle.
 */
class SmartRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface SmartRefreshLoadMoreListener {
        fun canLoadMore(): Boolean
        fun canRefresh(): Boolean
        fun onLoadMore()
        fun onRefresh()
    }

    private var listener: SmartRefreshLoadMoreListener? = null
    private var emptyText: String? = null
    private var emptyIcon: Drawable? = null
    private val emptyPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF999999.toInt()
        textSize = 14 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val l = listener ?: return
                if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 2 && l.canLoadMore()) {
                    l.onLoadMore()
                }
            }
        })
    }

    private var endFooter = false

    /**
     * Whether the list shows its end line ("no more data") under its last row, once the listener has
     * nothing more to load and the last row is in view.
     */
    fun setEndFooterSwitch(on: Boolean) {
        endFooter = on
        setWillNotDraw(false)
        invalidate()
    }

    fun setSmartRefreshLoadMoreListener(listener: SmartRefreshLoadMoreListener?) {
        this.listener = listener
    }

    fun setEmptyMode(text: String, iconRes: Int) {
        emptyText = text
        emptyIcon = ContextCompat.getDrawable(context, iconRes)
        setWillNotDraw(false)
        invalidate()
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        val count = adapter?.itemCount ?: 0
        val last = if (childCount > 0) getChildAt(childCount - 1) else null
        if (endFooter && last != null && listener?.canLoadMore() == false && getChildAdapterPosition(last) == count - 1) {
            c.drawText(context.getString(windinfo.android.brimelin.R.string.no_more_data), width / 2f,
                last.bottom + emptyPaint.textSize * 1.5f, emptyPaint)
        }
        val text = emptyText ?: return
        if ((adapter?.itemCount ?: 0) > 0) return
        val middle = height / 2
        emptyIcon?.let {
            it.setBounds(width / 2 - it.intrinsicWidth / 2, middle - it.intrinsicHeight, width / 2 + it.intrinsicWidth / 2, middle)
            it.draw(c)
        }
        c.drawText(text, width / 2f, middle + emptyPaint.textSize * 1.5f, emptyPaint)
    }
}

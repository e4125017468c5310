package com.selmetix.lib.pui.slide

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list whose rows slide left to show their menu: a row's last child is its menu, laid out past
 * the row's right edge. A left drag opens a row (past half the menu it stays open), a right drag or
 * a touch on another row closes it.
 */
class SlideRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var row: ViewGroup? = null
    private var openRow: ViewGroup? = null
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var sliding = false

    private fun menuWidth(view: ViewGroup): Int {
        return if (view.childCount > 1) view.getChildAt(view.childCount - 1).width else 0
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                lastX = e.x
                sliding = false
                row = findChildViewUnder(e.x, e.y) as? ViewGroup
                if (openRow != null && openRow != row) {
                    closeMenu()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                if (row != null && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    sliding = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val current = row
        if (sliding && current != null) {
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    val x = (current.scrollX + (lastX - e.x)).toInt().coerceIn(0, menuWidth(current))
                    current.scrollTo(x, 0)
                    lastX = e.x
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (current.scrollX > menuWidth(current) / 2) {
                        current.scrollTo(menuWidth(current), 0)
                        openRow = current
                    } else {
                        current.scrollTo(0, 0)
                        if (openRow == current) openRow = null
                    }
                    sliding = false
                }
            }
            return true
        }
        return super.onTouchEvent(e)
    }

    /** Closes the open row's menu, if a row is open. */
    fun closeMenu() {
        openRow?.scrollTo(0, 0)
        openRow = null
    }
}

package wind.wm.widget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells a listener which row of a list was tapped, with the tap's position on the screen. Scrolls
 * and flings are no taps.
 */
class RecyclerItemClickListener(
    context: Context,
    private val recyclerView: RecyclerView,
    private val listener: OnItemClickListener2
) : RecyclerView.SimpleOnItemTouchListener() {

    /**
     * What a tapped row reports: the row's view, its adapter position and the tap's screen
     * coordinates. By default a tap is an event that first counts as a touch, then as a click.
     */
    interface OnItemClickListener2 {
        fun onRowEvent(view: View, position: Int, rowX: Int, rowY: Int) {
            onRowTouched(view, position, rowX, rowY)
            onRowClick(view, position, rowX, rowY)
        }

        fun onRowTouched(view: View, position: Int, rowX: Int, rowY: Int) {}

        fun onRowClick(view: View, position: Int, rowX: Int, rowY: Int) {}
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
        if (gestureDetector.onTouchEvent(e)) {
            val position = recyclerView.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                listener.onRowEvent(child, position, e.rawX.toInt(), e.rawY.toInt())
            }
        }
        return false
    }
}

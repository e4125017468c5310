package ui.rangeselector.model

import android.graphics.RectF

/**
 * Something the user can touch on the range selector (a close button, a drag handle): the area
 * it takes on screen, which the selector moves as the range changes.
 */
open class InteractiveObject {
    val area: RectF = RectF()

    fun updateLocation(left: Float, top: Float, right: Float, bottom: Float) {
        area.set(left, top, right, bottom)
    }

    /** Whether a touch at (x, y) falls on this object. */
    fun contains(x: Float, y: Float): Boolean = area.contains(x, y)
}

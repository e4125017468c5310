package util

import android.view.View

/**
 * Marks a view as active, the state its drawables show for it (e.g. the message field and the send
 * button of the forward pop-up while the keyboard is up).
 */
object AxisTextLabels {
    @JvmStatic
    fun setActive(view: View, active: Boolean) {
        view.isActivated = active
    }
}

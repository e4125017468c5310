package aq

import android.view.View

/** Hears a list's rows come into view and leave it, for exposure reports. */
interface ExposeHandler {
    fun onViewAttached(view: View)

    fun onViewDetached(view: View)
}

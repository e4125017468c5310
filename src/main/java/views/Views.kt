package views

import android.view.View
import android.view.ViewGroup

/** Gives a list row made in code the list's full width and its own height. */
fun View.applyLayoutParams() {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view (it takes no room). */
fun View.hide() {
    visibility = View.GONE
}

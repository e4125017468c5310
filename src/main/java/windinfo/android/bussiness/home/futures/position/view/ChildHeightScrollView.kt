package windinfo.android.bussiness.home.futures.position.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * The seasonal capital flow page's scroll frame: a header over a list that scroll as one. The
 * list named by resetChildHeight is given the height that its function works out from this
 * frame's own height (the page gives the frame's height less the header's), so the list fills
 * the space under the header and scrolls its own rows there.
 */
class ChildHeightScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {
    private var child: View? = null
    private var childHeight: ((Int) -> Int)? = null

    fun resetChildHeight(child: View, childHeight: (Int) -> Int) {
        this.child = child
        this.childHeight = childHeight
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val view = child ?: return
        val height = childHeight?.invoke(b - t) ?: return
        val params = view.layoutParams ?: return
        if (height > 0 && params.height != height) {
            params.height = height
            view.layoutParams = params
        }
    }
}

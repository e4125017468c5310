package windinfo.android.bussiness.index_institute_detail.appelt.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The title row of an item of the index institute page: the item's title on the left and a "more"
 * link on the right (hidden until shown), which opens the item's detail.
 */
class IndexInstituteCommonItemTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val moreView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding / 2)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        moreView.text = ">"
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        moreView.visibility = View.GONE
        addView(moreView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows or hides the whole row (an item without a title hides it). */
    fun setTitleVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setItemTitle(title: String?) {
        titleView.text = title
    }

    fun setMoreVisible(visible: Boolean) {
        moreView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The same as setMoreVisible, under the name some items use. */
    fun showMore(visible: Boolean) {
        setMoreVisible(visible)
    }

    /** Told when the "more" link is tapped. */
    fun setMoreClickListener(listener: View.OnClickListener?) {
        moreView.setOnClickListener(listener)
    }
}

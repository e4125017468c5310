package windinfo.android.bussiness.index_institute_detail.appelt.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.log.log1.Logger

/**
 * An item (card) of the index institute page: a title row (IndexInstituteCommonItemTitleLayout)
 * above the item's content. The item is put together when it is first attached to a window, after
 * the subclass's own fields are set: the subclass makes its content (createView; some items name
 * it createContentView or initContentView) and sets up the title row (configureTitle; also
 * bindItemTitle, bindTitle, initTitle). The page tells it when it shows (onVisible) and hides
 * (onInVisible).
 */
abstract class IndexInstituteAbstractItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var built = false
    private var content: View? = null
    private var noDataView: TextView? = null

    init {
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!built) {
            built = true
            build()
        }
    }

    private fun build() {
        try {
            val titleLayout = IndexInstituteCommonItemTitleLayout(context)
            titleLayout.setMoreVisible(isMoreEnabled())
            addView(titleLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            configureTitle(titleLayout)
            bindItemTitle(titleLayout)
            bindTitle(titleLayout)
            initTitle(titleLayout)
            content = createView(context) ?: createContentView(context) ?: initContentView(context)
            content?.let { addView(it) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(IndexInstituteAbstractItemView::class.java.name, e)
        }
    }

    /** The item's content; null when the item names it otherwise or has none. */
    open fun createView(context: Context): View? = null

    /** The item's content, under the name some items use. */
    open fun createContentView(context: Context): View? = null

    /** The item's content, under the name some items use. */
    open fun initContentView(context: Context): View? = null

    /** Sets up the title row. */
    open fun configureTitle(itemTitleLayout: IndexInstituteCommonItemTitleLayout) {
    }

    /** Sets up the title row, under the name some items use. */
    open fun bindItemTitle(itemTitleLayout: IndexInstituteCommonItemTitleLayout) {
    }

    /** Sets up the title row, under the name some items use. */
    open fun bindTitle(itemTitleLayout: IndexInstituteCommonItemTitleLayout) {
    }

    /** Sets up the title row, under the name some items use. */
    open fun initTitle(itemTitleLayout: IndexInstituteCommonItemTitleLayout) {
    }

    /** Whether the title row shows its "more" link from the start. */
    open fun isMoreEnabled(): Boolean = false

    /** Shows "no data" in place of the item's content (true), or the content again (false). */
    fun setNoData(noData: Boolean) {
        content?.visibility = if (noData) View.GONE else View.VISIBLE
        if (noData && noDataView == null) {
            val padding = (16 * resources.displayMetrics.density).toInt()
            noDataView = TextView(context).apply {
                setText(windinfo.android.brimelin.R.string.no_data)
                gravity = Gravity.CENTER
                setPadding(0, padding, 0, padding)
            }
            addView(noDataView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        noDataView?.visibility = if (noData) View.VISIBLE else View.GONE
    }

    /** The same as setNoData, under the name some items use. */
    fun setEmptyState(empty: Boolean) = setNoData(empty)

    /** The same as setNoData, under the name some items use. */
    fun showEmptyView(empty: Boolean) = setNoData(empty)

    /** The page shows the item: its content again, as the item loads anew. */
    open fun onVisible() {
        setNoData(false)
    }

    /** The page hides the item. */
    open fun onInVisible() {
    }
}

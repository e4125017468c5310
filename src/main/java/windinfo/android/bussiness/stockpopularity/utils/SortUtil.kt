package windinfo.android.bussiness.stockpopularity.utils

import android.view.View
import android.widget.ImageView
import windinfo.android.brimelin.R

/**
 * The sort of a list by one of its column headers: a tap on a header sorts by its field, first
 * descending, then ascending, then not at all; a tap on another header starts over with that one.
 * Each header's icon shows its state.
 */
class SortUtil {
    private var fields: List<String> = emptyList()
    private var icons: List<ImageView?> = emptyList()
    private var column = -1
    private var order = ORDER_NONE

    /**
     * headers and icons are the columns' header views and sort icons, fields the sort field of
     * each. A tap sorts only while canSort answers true; onChange is then told of the column
     * tapped and its position.
     */
    fun setup(
        headers: List<View?>, fields: List<String>, icons: List<ImageView?>,
        canSort: () -> Boolean?, onChange: (String, Int) -> Unit
    ) {
        this.fields = fields
        this.icons = icons
        headers.forEachIndexed { i, header ->
            header?.setOnClickListener {
                if (canSort() != true) return@setOnClickListener
                order = if (i != column) ORDER_DESC else (order + 1) % 3
                column = if (order == ORDER_NONE) -1 else i
                showIcons()
                onChange(fields[i], i)
            }
        }
        showIcons()
    }

    /** The field sorted by, "" when none. */
    fun getSortField(): String = if (column < 0) "" else fields[column]

    /** ORDER_DESC, ORDER_ASC, or ORDER_NONE (the list's own order). */
    fun getSortOrder(): Int = order

    fun reset() {
        column = -1
        order = ORDER_NONE
        showIcons()
    }

    private fun showIcons() {
        icons.forEachIndexed { i, icon ->
            when {
                i != column -> icon?.setImageDrawable(null)
                order == ORDER_DESC -> icon?.setImageResource(R.drawable.wfc_arrowdown)
                else -> icon?.setImageResource(R.drawable.wfc_arrowup)
            }
        }
    }

    companion object {
        const val ORDER_NONE = 0
        const val ORDER_DESC = 1
        const val ORDER_ASC = 2
    }
}

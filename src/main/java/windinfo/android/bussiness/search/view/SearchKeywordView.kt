package windinfo.android.bussiness.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import windinfo.android.brimelin.R

/**
 * The line under the search screen's tabs that tells which keyword the results are for; it is
 * hidden while the keyword is empty.
 */
class SearchKeywordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var keyword: String = ""
        private set

    init {
        visibility = View.GONE
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword?.trim().orEmpty()
        if (this.keyword.isEmpty()) {
            text = ""
            visibility = View.GONE
        } else {
            text = context.getString(R.string.search_keyword_for, this.keyword)
            visibility = View.VISIBLE
        }
    }
}

package com.selmetix.f5.bottom.view.capital

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.DateUtils2
import com.selmetix.f5.base.weight.F5LiveLinearLayout

/**
 * A card of the capital flow tab: its title over its content, which the card puts in [llContent]
 * ([inflateContent]) when it is first set up ([initData]), or a message in the content's place
 * when it has nothing to show ([showEmptyView]). The card is shown from the start when
 * [isDefaultVisible]; [isAutoRefresh] says whether it asks for its data anew each time it is shown.
 * The flow figures are written in 万/亿 ([formatFlowValue]).
 */
abstract class F5BaseCapitalItemVIew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : F5LiveLinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val llContent = LinearLayout(context)
    private val emptyView = TextView(context)
    private var contentInflated = false

    abstract val isDefaultVisible: Boolean
    abstract val title: String?
    abstract val isAutoRefresh: Boolean

    init {
        orientation = VERTICAL
        llContent.orientation = VERTICAL
        emptyView.visibility = View.GONE
        addView(titleView)
        addView(llContent)
        addView(emptyView)
    }

    /** Puts the card's content in llContent. */
    abstract fun inflateContent(llContent: LinearLayout)

    /** The card was picked (e.g. its tab). */
    abstract fun onSelected()

    override fun initData() {
        if (!contentInflated) {
            contentInflated = true
            titleView.text = title
            visibility = if (isDefaultVisible) View.VISIBLE else View.GONE
            inflateContent(llContent)
        }
    }

    /** Shows text in the content's place. */
    fun showEmptyView(text: String?) {
        emptyView.text = text
        emptyView.visibility = View.VISIBLE
        llContent.visibility = View.GONE
    }

    /** A flow figure with 2 decimals and its unit (万, 亿). */
    fun formatFlowValue(value: Float): String = tools.NumberFormatter.formatAmount(value, 2)

    /** A "yyyyMMdd" date as the history's rows write it, "yyyy-MM-dd". */
    fun formatDate(date: String): String = DateUtils2.convertFormat(date, "yyyyMMdd", "yyyy-MM-dd")
}

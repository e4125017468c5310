package com.selmetix.f5.header.view.hshandicap

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.f5speed.IndicatorSnapshot
import f5.R
import f5.databinding.F5ViewSuperHandicapBinding

/**
 * The super handicap panel that F5SuperHandicapLayout's popup shows for a Shanghai or Shenzhen
 * security (f5_view_super_handicap): a tab named after the security (its short name, indicator
 * 131, else its code) with the collapse button, and below it the indicators of the quote snapshot
 * that the header last had, one row each (id and value); "no data" while there is none. The
 * collapse button tells the listener the panel wants to fold (false).
 */
open class F5HsSuperHandicapView(context: Context, private var windCode: String?) :
    LinearLayout(context) {

    private val binding: F5ViewSuperHandicapBinding
    private var indicator: IndicatorSnapshot? = null
    private var listener: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        binding = F5ViewSuperHandicapBinding.inflate(LayoutInflater.from(context), this)
        binding.collapse.setOnClickListener { listener?.invoke(false) }
        binding.iconCollapse.setOnClickListener { listener?.invoke(false) }
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun setIndicator(snapshot: IndicatorSnapshot?) {
        indicator = snapshot
        showContent()
    }

    fun setWindCode(code: String?) {
        windCode = code
        showContent()
    }

    /** Drops the rows once the popup closes; the next show builds them again. */
    fun release() {
        binding.flContainer.removeAllViews()
    }

    private fun showContent() {
        val snapshot = indicator
        val title = snapshot?.getString(131) ?: windCode.orEmpty()
        val tabs = binding.tlSuperHandicap
        if (tabs.tabCount == 0) {
            tabs.addTab(tabs.newTab().setText(title))
        } else {
            tabs.getTabAt(0)?.text = title
        }

        val container = binding.flContainer
        container.removeAllViews()
        val rows = TextView(context)
        if (snapshot == null || snapshot.indicators.isEmpty()) {
            rows.setText(R.string.no_data)
        } else {
            rows.text = snapshot.indicators.keys.sorted().joinToString("\n") { id ->
                "$id  ${snapshot.indicators[id]?.indValue}"
            }
        }
        container.addView(rows)
    }
}

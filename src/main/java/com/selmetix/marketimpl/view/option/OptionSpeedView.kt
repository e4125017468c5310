package com.selmetix.marketimpl.view.option

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.selmetix.log.log1.Logger
import ho.OptionCodeModel

/**
 * The T-shaped option quote board: for one variety, the calls and puts of its nearest expiry side
 * by side, one row per strike (call price, strike, put price), under a line naming the variety and
 * underlying. postBindView loads the varieties and the chain through OptionPopDataManager and
 * shows them; postUnBindView drops answers that arrive later. Tapping a price records that option
 * as the current one, which the option analysis page opens on. With no data the board says so.
 *
 * bondOption: whether the board is the bond market's (the only kind the first commit opens).
 */
class OptionSpeedView(context: Context, private val bondOption: Boolean) : ScrollView(context) {

    private val table = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val title = cell(context, "", Gravity.START)
    private var bound = false
    private var generation = 0

    init {
        table.addView(title)
        addView(table)
        showEmpty()
    }

    /** Starts loading the board; cell is the host's card cell, which the board does not use. */
    fun postBindView(cell: Any?) {
        try {
            bound = true
            val request = ++generation
            OptionPopDataManager.getInstance()?.requestCodeGroups { groups ->
                if (!bound || request != generation) return@requestCodeGroups
                val current = OptionPopDataManager.getInstance()?.getCurrentStatus()?.windCode
                val varieties = groups.flatMap { it.codeList }.filterIsInstance<OptionCodeModel>()
                val variety = varieties.firstOrNull { it.code.equals(current, true) } ?: varieties.firstOrNull()
                if (variety == null) {
                    showEmpty()
                    return@requestCodeGroups
                }
                OptionPopDataManager.getInstance()?.requestChain(variety.code) { chain ->
                    if (bound && request == generation) showChain(variety, chain)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.option.OptionSpeedView", e)
        }
    }

    /** Stops the board; answers still on their way are dropped. */
    fun postUnBindView(cell: Any?) {
        bound = false
        generation++
    }

    private fun showEmpty() {
        clearRows()
        title.text = resources.getString(windinfo.android.brimelin.R.string.bond_option_no_data)
    }

    private fun clearRows() {
        while (table.childCount > 1) table.removeViewAt(1)
    }

    private fun showChain(variety: OptionCodeModel, chain: List<OptionPopDataManager.OptionItem>) {
        clearRows()
        val expiry = chain.map { it.expireDate }.filter { it.isNotEmpty() }.minOrNull()
        val series = chain.filter { it.expireDate == expiry }
        if (series.isEmpty()) {
            showEmpty()
            return
        }
        title.text = "${variety.name ?: variety.code}  ${series.first().underName}  $expiry"
        table.addView(row(resources.getString(windinfo.android.brimelin.R.string.bond_option_call),
            resources.getString(windinfo.android.brimelin.R.string.bond_option_strike),
            resources.getString(windinfo.android.brimelin.R.string.bond_option_put), null, null))
        for ((strike, items) in series.groupBy { it.strike }.toSortedMap()) {
            val call = items.firstOrNull { it.isCall }
            val put = items.firstOrNull { !it.isCall }
            table.addView(row(price(call), strike.toString(), price(put), call, put))
        }
    }

    private fun price(item: OptionPopDataManager.OptionItem?): String =
        if (item == null || item.price.isNaN()) "--" else item.price.toString()

    private fun row(call: String, strike: String, put: String,
                    callItem: OptionPopDataManager.OptionItem?, putItem: OptionPopDataManager.OptionItem?): LinearLayout {
        val line = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val callView = cell(context, call, Gravity.CENTER)
        val putView = cell(context, put, Gravity.CENTER)
        callItem?.let { item -> callView.setOnClickListener { OptionPopDataManager.getInstance()?.setCurrentWindCode(item.windCode) } }
        putItem?.let { item -> putView.setOnClickListener { OptionPopDataManager.getInstance()?.setCurrentWindCode(item.windCode) } }
        line.addView(callView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        line.addView(cell(context, strike, Gravity.CENTER), LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        line.addView(putView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        return line
    }

    private fun cell(context: Context, text: String, gravity: Int) = TextView(context).apply {
        this.text = text
        this.gravity = gravity
        setTextColor(Color.rgb(0xCC, 0xCC, 0xCC))
        setPadding(12, 12, 12, 12)
    }
}

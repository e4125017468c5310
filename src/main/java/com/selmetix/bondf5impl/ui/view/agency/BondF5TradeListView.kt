package com.selmetix.bondf5impl.ui.view.agency

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.bondf5impl.ui.view.BondF5LiveLinearLayoutView
import com.selmetix.bondf5impl.ui.view.agency.adapter.BondF5DailyTradeAdapter
import com.selmetix.bondf5impl.ui.view.agency.adapter.BondF5ShFixTradeDetailAdapter
import melsarel.model.AgencyDailyTradeInModel
import melsarel.model.AgencyDailyTradeOutModel
import melsarel.model.ShFixTradeDetailInModel
import melsarel.model.ShFixTradeDetailOutModel
import windinfo.android.brimelin.R

/**
 * A deal list panel of a bond's quote detail: its columns' titles, the deals that its adapter
 * shows, or "no data" when the answer holds none. It asks for the deals each time it comes on show.
 */
abstract class BondF5TradeListView(context: Context, titles: IntArray) : BondF5LiveLinearLayoutView(context) {
    protected val list: RecyclerView
    private val empty: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.bond_f5_trade_list_view, this)
        val header = findViewById<LinearLayout>(R.id.bond_f5_trade_list_header)
        titles.forEach { title ->
            header.addView(TextView(context).apply {
                setText(title)
                gravity = Gravity.CENTER
                setTextColor(0xFF999999.toInt())
                textSize = 13f
            }, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        list = findViewById(R.id.bond_f5_trade_list)
        empty = findViewById(R.id.bond_f5_trade_list_empty)
    }

    protected fun showEmpty(isEmpty: Boolean) {
        empty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}

/** A bond's deals on the Shanghai fixed income platform, coloured against the previous close. */
class BondF5ShFixTradeDetailView(context: Context) : BondF5TradeListView(context, intArrayOf(R.string.bond_f5_exchange_time,
    R.string.bond_f5_exchange_trade_type, R.string.bond_f5_exchange_ytm, R.string.bond_f5_exchange_full_price,
    R.string.bond_f5_exchange_price, R.string.bond_f5_exchange_volume)) {

    override fun initData() {
        val adapter = BondF5ShFixTradeDetailAdapter(context, windCode())
        list.adapter = adapter
        observe(ShFixTradeDetailOutModel::class.java) { out ->
            adapter.setData(out.dataList.toMutableList<Any>())
            adapter.setPreCloseData(out.cpPreClose, out.ytmPreClose, out.dpPreClose)
            showEmpty(out.dataList.isEmpty())
        }
    }

    override fun doVisible() {
        postValue(ShFixTradeDetailInModel::class.java, ShFixTradeDetailInModel(windCode()))
    }
}

/** The brokers' deals of the day of an interbank bond: time, price, broker and direction. */
class BondF5AgencyDailyTradeView(context: Context) : BondF5TradeListView(context, intArrayOf(R.string.bond_f5_exchange_time,
    R.string.bond_f5_exchange_price, R.string.bond_f5_broker_source, R.string.bond_f5_broker_direction)) {

    override fun initData() {
        val adapter = BondF5DailyTradeAdapter(windCode())
        list.adapter = adapter
        observe(AgencyDailyTradeOutModel::class.java) { out ->
            adapter.dataList.clear()
            adapter.dataList.addAll(out.debtList)
            adapter.notifyDataSetChanged()
            showEmpty(out.debtList.isEmpty())
        }
    }

    override fun doVisible() {
        postValue(AgencyDailyTradeInModel::class.java, AgencyDailyTradeInModel(windCode()))
    }
}

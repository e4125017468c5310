/*
 * Shows fund rows with a key and X, Y, Z and P values, where a non-empty X value is a tappable
 * code. setData replaces the internal list and refreshes everything. onBindViewHolder casts the
 * holder and delegates to bindItem. Each holder stores the inflated Z and P text colors, so "--"
 * placeholders can return to them after a row has used an item color. Tapping X calls
 * openFundDetail, which writes the code to F5Session and selects tab 0 through the service
 * obtained from ServiceProvider.
 */
package com.selmetix.f5.bottom.adapter.fund

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.ListUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.f5.bottom.datamodel.FundListInfo
import com.selmetix.log.log1.Logger
import f5.databinding.FundListItemBinding
import res.LayoutIds
import f5api.F5CommonInterface
import f5api.ServiceProvider

/**
 * 列表的适配器
 */
class F5FundListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; setData clears and refills them, and bindItem reads them by position.
     */
    private val items = mutableListOf<FundListInfo>()

    inner class FundViewHolder(val binding: FundListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Read once when the holder is created, so they hold the layout's colors before any bind
        // overrides them.
        val defaultZColors = binding.tvZValue.textColors
        val defaultPColors = binding.tvPValue.textColors
    }

    /**
     * If inflating or binding fails, the error is logged and rethrown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return try {
            FundViewHolder(
                FundListItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.f5_item_fund_list_layout, parent, false)
                )
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundListAdapter", e
            )
            throw e
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<FundListInfo>) {
        try {
            items.clear()
            ListUtils.addAll(items, dataList)
            // One full-list notification follows each replacement, hence the lint suppression.
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundListAdapter", e
            )
        }
    }

    /**
     * An empty xValue hides the X column and clears its click listener. A non-empty
     * xValue is shown and opens detail on click.
     */
    private fun bindItem(holder: FundViewHolder, position: Int) {
        try {
            // An out-of-range position throws here and is logged by the catch below, leaving the
            // row with its previous content.
            val item = items[position]
            with(holder.binding) {
                tvKey.text = item.key
                if (item.xValue == "") {
                    tvXValue.visibility = (View.GONE)
                    layoutXValue.setOnClickListener(null)
                } else {
                    tvXValue.visibility = (View.VISIBLE)
                    tvXValue.text = item.xValue
                    // Captures the bound item, so a tap opens the code shown in this row.
                    layoutXValue.setOnClickListener { v -> openFundDetail(item, v) }
                }
                tvYValue.text = (item.yValue)
                tvZValue.setText(item.zValue)
                // "--" is a placeholder: z and p take the layout's default text color, while real values
                // take the item's color.
                if (item.zValue != "--") {
                    tvZValue.setTextColor(item.zTvColor)
                } else {
                    tvZValue.setTextColor(holder.defaultZColors)
                }
                tvPValue.setText(item.pValue)
                if (item.pValue != "--") {
                    tvPValue.setTextColor(item.pTvColor)
                } else {
                    tvPValue.setTextColor(holder.defaultPColors)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundListAdapter", e
            )
        }
    }

    override fun getItemCount(): Int {
        try {
            return items.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundListAdapter", e
            )
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast relies on onCreateViewHolder creating only FundViewHolder; a mismatch would
            // be logged, not thrown.
            bindItem(holder as FundViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundListAdapter", e
            )
        }
    }

    private fun openFundDetail(model: FundListInfo, view: View) {
        try {
            // Stores xValue as a one-element code array, then asks the F5CommonInterface service
            // to select tab 0; a failure in either step is logged.
            F5Session.getInstance().setCodes(arrayOf(model.xValue))
            val f5MainInterface = ServiceProvider.get(F5CommonInterface::class.java)
            f5MainInterface.selectTab(0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundListAdapter", e
            )
        }
    }
}

/*
 * Shows bond rows with a key and X, Y and Z values, where a non-empty X value is a code the user
 * can tap. setData replaces the internal list and refreshes everything. onBindViewHolder casts the
 * holder and delegates to bindItem, which also rearranges the key column when there is no X value.
 * Each holder remembers its inflated key layout params and Z colors, so bindItem can undo per-row
 * changes when the holder is reused. Tapping X goes through openFundDetail, which stores the code
 * in F5Session and switches the main view to tab 0.
 */
package com.selmetix.f5.bottom.adapter.fund

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.ListUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.f5.bottom.datamodel.FundListInfo
import com.selmetix.log.log1.Logger
import f5.databinding.FundBondTypeListItemBinding
import res.IdRes2
import res.LayoutIds
import f5api.F5CommonInterface
import f5api.ServiceProvider

/**
 * 债券 -- 列表适配器
 */
class F5FundBondsListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, written only by setData and read by position in bindItem.
     */
    private val items = mutableListOf<FundListInfo>()

    /**
     * On any inflation or binding failure the error is logged and rethrown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return try {
            BondsViewHolder(
                FundBondTypeListItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.f5_item_fund_list_bondtype_layout, parent, false)
                )
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundBondsListAdapter", e
            )
            throw e
        }
    }

    inner class BondsViewHolder(val binding: FundBondTypeListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once at holder creation, before any bind changes them, so later binds can
         * restore the layout defaults.
         */
        val defaultKeyParams: ViewGroup.LayoutParams = binding.tvKey.layoutParams
        val defaultZColors = binding.tvZValue.textColors
    }

    private fun bindItem(holder: BondsViewHolder, position: Int) {
        try {
            val item = items[position]
            with(holder.binding) {
                tvKey.text = item.key
                // With no X value, the key gets fresh constraint params: zero width, a
                // matchConstraintPercentWidth of 0.40, and constraints to item_layout's left, top
                // and bottom.
                if (item.xValue.isEmpty()) {
                    tvXValue.visibility = View.GONE
                    val params = ConstraintLayout.LayoutParams(
                        0, ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.leftToLeft = IdRes2.item_layout
                    params.topToTop = IdRes2.item_layout
                    params.bottomToBottom = IdRes2.item_layout
                    params.matchConstraintPercentWidth = 0.40f
                    tvKey.layoutParams = params
                    // Clearing the listener stops a recycled row from opening the previous item's
                    // code.
                    layoutXValue.setOnClickListener(null)
                } else {
                    // Restores the saved params, undoing any replacement made when this holder
                    // last showed a row without an X value.
                    tvKey.layoutParams = holder.defaultKeyParams
                    tvXValue.visibility = View.VISIBLE
                    tvXValue.text = item.xValue
                    // The lambda captures this item, so a tap opens the code of the row as it was
                    // bound.
                    layoutXValue.setOnClickListener { v -> openFundDetail(item, v) }
                }
                tvYValue.text = item.yValue
                tvZValue.setText(item.zValue)
                // "--" takes the layout's default text color. Any other z value takes the item's color.
                if (item.zValue != "--") {
                    tvZValue.setTextColor(item.zTvColor)
                } else {
                    tvZValue.setTextColor(holder.defaultZColors)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundBondsListAdapter", e
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<FundListInfo>) {
        try {
            items.clear()
            ListUtils.addAll(items, dataList)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundBondsListAdapter", e
            )
        }
    }

    override fun getItemCount(): Int {
        try {
            return items.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundBondsListAdapter", e
            )
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast relies on onCreateViewHolder building only BondsViewHolder; a mismatch is
            // logged, not thrown.
            bindItem(holder as BondsViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundBondsListAdapter", e
            )
        }

    }

    /**
     * 将代码写入会话并切换到第一个标签页
     */
    private fun openFundDetail(model: FundListInfo, view: View) {
        try {
            F5Session.getInstance().setCodes(arrayOf(model.xValue))
            // The tab-switching service is fetched on each tap rather than held by the adapter.
            val f5MainInterface = ServiceProvider.get(F5CommonInterface::class.java)
            f5MainInterface.selectTab(0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.adapter.fund.F5FundBondsListAdapter", e
            )

        }
    }
}

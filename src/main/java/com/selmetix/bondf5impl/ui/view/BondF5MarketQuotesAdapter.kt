/*
 * Backs a RecyclerView of bond quote rows, binding each QuotesItem into a QuoteApi binding held by
 * a BottomOperateAdapter holder. The list is edited in place by append, insert, replace and
 * full-reset methods, each sending the matching change notification. bestBid and bestOfr are
 * stored without "*" and, when highlighting is on, decide which rows show the best-price mark.
 * Changing either only raises needsRefresh, so callers set them and then call refreshIfNeeded to
 * rebind every row. Every method logs and swallows exceptions, except createItemHolder, which
 * rethrows.
 */
package com.selmetix.bondf5impl.ui.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.bondbase.ui.MessageParser
import com.selmetix.bondbase.util.BondBrokerHelper
import com.selmetix.bondbase.util.BondFormatHelper
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.log.log1.Logger
import fa.QuoteApi

/**
 * items is held by reference and mutated by appendData, addItem, setData and replaceItem, so the
 * caller's list changes too.
 */
class BondF5MarketQuotesAdapter(
    val viewConfig: QuotesViewConfig,
    val items: MutableList<QuotesItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 最佳买一
     */
    var bestBid: String? = null
        get() {
            return try {
                field
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
                null
            }
        }
        set(value) {
            try {
                // 去掉 "*" 标记后再保存
                val bid = value?.replace("*", "")
                BondLogger.getDefault().log("setBestBid:$value,bid:$bid")
                // Compared after stripping, so going from "99.5*" to "99.5" stores the same value
                // and raises no refresh; null to null raises none either.
                if (field != bid) {
                    // Only flags the change; the list is not notified until refreshIfNeeded runs.
                    needsRefresh = true
                }
                field = bid
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
            }
        }

    /**
     * 最佳卖一
     */
    var bestOfr: String? = null
        get() {
            return try {
                field
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
                null
            }
        }
        set(value) {
            try {
                // 去掉 "*" 标记后再保存
                val ofr = value?.replace("*", "")
                BondLogger.getDefault().log("setBestOfr:$value,ofr:$ofr")
                if (field != ofr) {
                    needsRefresh = true
                }
                field = ofr
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
            }
        }

    /**
     * 标记最佳买一和最佳卖一数据是否有更新，下次刷新的时候，会刷新整个列表以更新“最”标记
     */
    private var needsRefresh = false

    /**
     * Out-of-range positions give null instead of throwing, and bindItem then leaves the row
     * unbound.
     */
    fun getItem(position: Int) = try {
        items.getOrNull(position)
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        null
    }

    fun appendData(dataList: List<QuotesItem>) {
        try {
            // Captured before addAll so the range is correct: with 10 items and 3 appended,
            // positions 10 to 12 are notified.
            val startIndex = items.size
            items.addAll(dataList)
            notifyItemRangeInserted(startIndex, dataList.size)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        }
    }

    fun addItem(position: Int, data: QuotesItem) {
        try {
            // position must be between 0 and size; otherwise add throws, the error is logged and
            // nothing is notified.
            items.add(position, data)
            notifyItemInserted(position)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        }
    }

    /**
     * 刷新整个列表数据
     */
    fun refreshIfNeeded() {
        try {
            if (needsRefresh) {
                notifyDataSetChanged()
                // Cleared after notifying, so repeated calls do nothing until a best price changes
                // again.
                needsRefresh = false
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        }
    }

    fun setData(dataList: List<QuotesItem>) {
        try {
            items.clear()
            items.addAll(dataList)
            notifyDataSetChanged()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        }
    }

    /**
     * dataComparator: Boolean: data1： 目标 data2： 被比较的元素
     */
    fun updateMatchingItem(data: QuotesItem, dataComparator: (QuotesItem, QuotesItem) -> Boolean): Int {
        // Linear scan where the first element the comparator accepts wins; the comparator gets
        // (data, element). Returns that index, or -1 when nothing matches or the scan fails.
        try {
            var matchIndex = -1
            for ((index, d) in items.withIndex()) {
                if (dataComparator(data, d)) {
                    matchIndex = index
                    break
                }
            }
            if (matchIndex >= 0) {
                replaceItem(matchIndex, data)
            }
            return matchIndex
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        }
        return -1
    }

    fun replaceItem(position: Int, data: QuotesItem) {
        try {
            // An out-of-range position throws here, so neither notification is sent.
            items[position] = data
            // With highlighting on, every row is rebound rather than only the replaced one.
            if (viewConfig.highlightEnabled) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(position)
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        }
    }

    override fun getItemCount() = try {
        items.size
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        0
    }

    fun isValidValue(value: String?) : Boolean{
        return try {
            // Null, empty and "--" all count as no value, which suppresses the best mark.
            value != null && value != "" && value != "--"
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Not wrapped: a holder must be returned, so a failure in createItemHolder propagates from
        // here.
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because createItemHolder, and any override of it, returns a
            // BottomOperateAdapter.
            bindItem(holder as BottomOperateAdapter, position)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        }
    }

    open fun createItemHolder(parent: ViewGroup, viewType: Int): BottomOperateAdapter {
        try {
            val binding = QuoteApi.inflate(LayoutInflater.from(parent.context))
            return BottomOperateAdapter(binding)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
            // Rethrown because there is no fallback holder to return.
            throw t
        }
    }

    open fun bindItem(holder: BottomOperateAdapter, position: Int) {
        try {
            // A missing item leaves the reused holder showing its previous content.
            val item = getItem(position) ?: return
            val binding = holder.binding

            // The name colour comes from the code for the item's name, and the trend colour below
            // from the code for its trend text.
            val subNameColor = if (BondF5BrokerConfig.isBidAskEnabled) {
                BondBrokerHelper.fontColorForCode(BondBrokerHelper.codeForName(item.name))
            } else {
                BondBrokerHelper.FontColors.neutralTextColor
            }
            val priceDiffColor = if (BondF5BrokerConfig.isBidAskEnabled) {
                BondBrokerHelper.fontColorForCode(BondBrokerHelper.codeForName(item.trend))
            } else {
                BondBrokerHelper.FontColors.neutralTextColor
            }

            binding.nameView.text = item.name
            binding.nameView.setTextColor(subNameColor)
            binding.nameView.visibility = viewConfig.nameVisibility

            binding.subNameView.text = item.subtitle

            binding.apply {
                bidView.getBinding().valueText.setGravity(Gravity.CENTER)
                bidView.bindPrice(item.bidPrice) { it }

                // 是否高亮“最”字标记
                if (viewConfig.highlightEnabled && isValidValue(bestBid) && MessageParser.formatBidPrice(bestBid, 4) == MessageParser.formatBidPrice(item.bidPrice.value, 4)) {
                    bidView.showBestMark()
                } else {
                    bidView.hideBestMark()
                }

                ofrView.bindPrice(item.ofrPrice) { it }
                // 是否高亮“最”字标记
                if (viewConfig.highlightEnabled && isValidValue(bestOfr) && MessageParser.formatOfrPrice(bestOfr, 4) == MessageParser.formatOfrPrice(item.ofrPrice.value, 4)) {
                    ofrView.showBestMark()
                } else {
                    ofrView.hideBestMark()
                }
                ofrView.getBinding().valueText.setGravity(Gravity.CENTER)
                yieldView.text = item.yieldText

                priceView.text = item.trend
                priceView.setTextColor(priceDiffColor)
                // The time gets seconds only when the price column is not visible: visible gives
                // "HH:mm", hidden gives "HH:mm:ss".
                if (viewConfig.priceVisibility == View.VISIBLE) {
                    timeView.text = BondFormatHelper.formatDate(item.time, "HH:mm")
                } else {
                    timeView.text = BondFormatHelper.formatDate(item.time, "HH:mm:ss")
                }
                // showDataState or showEmptyState below sets this again; the empty state hides it.
                priceView.visibility = viewConfig.priceVisibility
            }


            // Both state methods reset every view they touch because holders are reused; a row
            // that last showed the empty state must get its views back.
            if (item.hasData) {
                showDataState(binding)
            } else {
                showEmptyState(binding)
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        }
    }

    /**
     * nameView is left alone, so it keeps the visibility from viewConfig.nameVisibility.
     */
    fun showEmptyState(binding: QuoteApi) {
        try {
            binding.run {
                emptyView.visibility = View.VISIBLE
                subNameView.visibility = View.GONE
                bidView.visibility = View.GONE
                ofrView.visibility = View.GONE
                yieldView.visibility = View.GONE
                priceView.visibility = View.GONE
                timeView.visibility = View.GONE
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        }
    }

    fun showDataState(binding: QuoteApi) {
        try {
            binding.run {
                emptyView.visibility = View.GONE
                subNameView.visibility = View.VISIBLE
                bidView.visibility = View.VISIBLE
                ofrView.visibility = View.VISIBLE
                yieldView.visibility = View.VISIBLE
                // Follows the configured price visibility instead of forcing VISIBLE.
                priceView.visibility = viewConfig.priceVisibility
                timeView.visibility = View.VISIBLE
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.BondF5MarketQuotesAdapter", t)
        }
    }
}

/*
 * Shows a bond's CFETS historical price list in a vertical RecyclerView, using the base view's
 * postValue/observe channel. initData sends a CfetsHistoricalInModel keyed by windCode() and
 * subscribes to CfetsHistoricalOutModel. Each result goes to updatePriceList, which replaces the
 * adapter's rows. doVisible sends the request again each time the view becomes visible. The
 * loading indicator stays shown from each request until the next result arrives.
 */
package com.selmetix.bondf5impl.ui.view.cfets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.selmetix.bondf5impl.ui.view.BondF5LiveLinearLayoutView
import com.selmetix.bondf5impl.ui.view.cfets.adapter.BondF5CFETSPriceAdapter
import com.selmetix.log.log1.Logger
import databinding.HistoricalPriceViewBinding
import entity.PriceItem
import melsarel.model.CfetsHistoricalInModel
import melsarel.model.CfetsHistoricalOutModel

class BondF5CFETSHistoricalPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BondF5LiveLinearLayoutView(context, attrs) {

    /**
     * Inflated into this layout on first access. If inflation fails, the error is logged and the
     * value is null, so every later !! access throws.
     */
    private val contentBinding: HistoricalPriceViewBinding? by lazy {
        try {
            HistoricalPriceViewBinding.inflate(
                LayoutInflater.from(context), this
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSHistoricalPriceView\$contentBinding\$2", e
            )
            null
        }
    }

    init {
        orientation = VERTICAL
        // 2 selects the historical price layout of the adapter
        contentBinding!!.recyclerView.adapter = BondF5CFETSPriceAdapter(2)
    }

    /**
     * Each emitted result replaces the whole list rather than appending to it. A failure inside
     * one update is logged within the observer callback and does not escape it.
     */
    override fun initData() {
        try {
            requestHistoricalPrice()
            observe(CfetsHistoricalOutModel::class.java) {
                try {
                    updatePriceList(it.priceList)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSHistoricalPriceView\$initData\$1", e
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSHistoricalPriceView", e)
        }
    }

    override fun doVisible() {
        try {
            requestHistoricalPrice()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSHistoricalPriceView", e)
        }
    }

    /**
     * Nothing is cancelled or cleared on hide, so the last list stays on screen until the next
     * result.
     */
    override fun doInvisible() {
    }

    /**
     * Also callable from outside to force a refresh. The spinner is shown before posting and is
     * hidden only by updatePriceList.
     */
    fun requestHistoricalPrice() {
        try {
            contentBinding!!.loadingView.visibility = View.VISIBLE
            postValue(CfetsHistoricalInModel::class.java, CfetsHistoricalInModel(windCode()))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSHistoricalPriceView", e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updatePriceList(priceList: List<PriceItem>) {
        try {
            // On an empty result the spinner is hidden, the empty view is shown and the adapter is
            // cleared, so stale rows never remain. If the adapter is not a
            // BondF5CFETSPriceAdapter, only the visibility changes take effect.
            contentBinding!!.loadingView.visibility = View.GONE
            contentBinding!!.emptyView.isVisible = priceList.isEmpty()
            (contentBinding!!.recyclerView.adapter as? BondF5CFETSPriceAdapter)?.apply {
                dataList.clear()
                dataList.addAll(priceList)
                notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSHistoricalPriceView", e)
        }
    }


}

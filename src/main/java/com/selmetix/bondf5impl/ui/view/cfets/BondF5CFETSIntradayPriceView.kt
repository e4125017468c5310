/*
 * Shows a bond's CFETS intraday price list in a vertical RecyclerView, fetched through the base
 * view's postValue/observe channel. initData posts an IntradayPriceRequest keyed by windCode() and
 * subscribes to CFETSIntradayOutModel. Each emitted model flows into updatePriceList, which swaps
 * the adapter's rows and toggles the loading and empty views. The request is sent again every time
 * the view becomes visible, and the spinner stays up from each request until a result arrives.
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
import databinding.IntradayPriceViewBinding
import entity.PriceItem
import melsarel.model.CFETSIntradayOutModel
import melsarel.model.IntradayPriceRequest
import res.StringRes2
import app.config.ResourceUtils2

class BondF5CFETSIntradayPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BondF5LiveLinearLayoutView(context, attrs) {

    /**
     * Lazily inflated into this layout. If inflation fails, the error is logged and the value is
     * null, so any later !! access throws.
     */
    private val contentBinding: IntradayPriceViewBinding? by lazy {
        try {
            IntradayPriceViewBinding.inflate(
                LayoutInflater.from(context), this
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSIntradayPriceView\$contentBinding\$2", e
            )
            null
        }
    }

    init {
        orientation = VERTICAL
        // 1 selects the intraday price layout of the adapter
        contentBinding!!.recyclerView.adapter = BondF5CFETSPriceAdapter(1)
    }

    /**
     * Every result from the observer replaces the full list. An exception in one update is caught
     * inside the callback, so it does not stop later updates.
     */
    override fun initData() {
        try {
            requestIntradayPrice()
            observe(CFETSIntradayOutModel::class.java) {
                try {
                    updatePriceList(it.priceList)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSIntradayPriceView\$initData\$1", e
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSIntradayPriceView", e)
        }
    }

    override fun doVisible() {
        try {
            requestIntradayPrice()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSIntradayPriceView", e)
        }
    }

    /**
     * Hiding does nothing, so the previous rows remain until the next result.
     */
    override fun doInvisible() {}

    /**
     * Shows the spinner before posting, and only updatePriceList hides it again. If the binding is
     * null, the !! throws and the request is never posted.
     */
    fun requestIntradayPrice() {
        try {
            contentBinding!!.loadingView.visibility = View.VISIBLE
            postValue(IntradayPriceRequest::class.java, IntradayPriceRequest(windCode()))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSIntradayPriceView", e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updatePriceList(priceList: List<PriceItem>) {
        try {
            contentBinding!!.loadingView.visibility = View.GONE
            // The empty-view text is set to the no_data string on every update, before its
            // visibility is decided, so it is current whenever the view appears.
            contentBinding!!.emptyView.text = ResourceUtils2.getString(StringRes2.no_data)
            contentBinding!!.emptyView.isVisible = priceList.isEmpty()
            (contentBinding!!.recyclerView.adapter as? BondF5CFETSPriceAdapter)?.apply {
                dataList.clear()
                dataList.addAll(priceList)
                notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSIntradayPriceView", e)
        }
    }


}

/*
 * Shows one bond's CFETS quotes as a list: X-Bond quotes or two-way price-list quotes, depending
 * on type. initData sets the adapter, sends the first request and subscribes to the matching
 * result class. Each later doVisible sends the request again. requestQuotation shows the progress
 * bar, and showPriceList hides it, shows the error view for an empty list and replaces the
 * adapter's rows.
 */
package com.selmetix.bondf5impl.ui.view.cfets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.selmetix.bondf5impl.ui.view.BondF5LiveLinearLayoutView
import com.selmetix.bondf5impl.ui.view.cfets.adapter.BondF5CFETSPriceAdapter
import databinding.QuotationContentBinding
import entity.PriceItem
import melsarel.model.CfetsDoubleQuoteQuery
import melsarel.model.CfetsPriceListOutModel
import melsarel.model.CfetsXBondIn
import melsarel.model.CfetsXBondOut

class BondF5CFETSPriceQuotationView(context: Context
) : BondF5LiveLinearLayoutView(context) {
    /**
     * Inflated into this view on first access, so the first call that touches it also adds the
     * layout.
     */
    private val contentBinding: QuotationContentBinding by lazy {
        QuotationContentBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun doInvisible() {}

    override fun doVisible() {
        requestQuotation()
    }

    /**
     * 询价
     */
    fun requestQuotation() {
        contentBinding.progress.visibility = View.VISIBLE
        // Each type pairs a request class with a request built from windCode().
        when(type) {
            TYPE_X_BOND -> {
                postValue(CfetsXBondIn::class.java, CfetsXBondIn(windCode()))
            }

            TYPE_PRICE_LIST -> {
                postValue(CfetsDoubleQuoteQuery::class.java, CfetsDoubleQuoteQuery(windCode()))
            }
        }
    }

    override fun initData() {
        // The rows' adapter, of the kind of quotes shown (0 the two-way quotes, 3 the X-Bond ones):
        // showPriceList fills the adapter it finds, and none was set.
        contentBinding.recyclerView.adapter = BondF5CFETSPriceAdapter(if (type == TYPE_X_BOND) 3 else 0)
        requestQuotation()
        when(type) {
            TYPE_X_BOND -> {
                observe(CfetsXBondOut::class.java) {
                    showPriceList(it.priceList)
                }
            }

            TYPE_PRICE_LIST -> {
                observe(CfetsPriceListOutModel::class.java) {
                    showPriceList(it.priceList)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showPriceList(priceList: List<PriceItem>) {
        contentBinding.progress.visibility = View.GONE
        contentBinding.errorContainer.visibility =
            if (priceList.isEmpty()) View.VISIBLE else View.GONE
        // If the adapter is not a BondF5CFETSPriceAdapter, only the progress and error views
        // change.
        val adapter = contentBinding.recyclerView.adapter
        (adapter as? BondF5CFETSPriceAdapter)?.apply {
            dataList.clear()
            dataList.addAll(priceList)
            notifyDataSetChanged()
        }
    }

    /**
     * Read by initData to pick the adapter and observer, so it must be set before initData runs;
     * later changes alter only which request requestQuotation posts.
     */
    var type: Int = TYPE_X_BOND

    companion object {
        /**
         * These values differ from the adapter's dataType numbers: TYPE_X_BOND becomes 3 there and
         * TYPE_PRICE_LIST becomes 0.
         */
        const val TYPE_X_BOND = 0
        const val TYPE_PRICE_LIST = 1
    }
}

/*
 * Shows one bond's valuation detail as a yield-by-date trend chart and a list, both filled from
 * results of the shared BondF5SameIssuerViewModel. newInstance stores the price/yield pair key in
 * the arguments, and refreshData sends it as a ValuationDetailInModel request. The observer
 * registered in doInit builds the list on the first result, updates it on later ones, and redraws
 * the chart each time. Every step catches Throwable and logs it, so a failure leaves the views as
 * they were.
 */
package com.selmetix.bondf5impl.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmetix.bondbase.view.manager.HorizontalScrollableLinearLayoutManager
import com.selmetix.bondf5impl.viewmodel.BondF5SameIssuerViewModel
import com.selmetix.f5.header.fragment.F5BaseFragment
import com.selmetix.log.log1.Logger
import databinding.FragmentValuationDetailBinding
import entity.BondF5DetailItem
import melsarel.model.ValuationDetailInModel
import melsarel.model.ValuationDetailResult
import render.DotLineRenderer
import res.ColorRes2
import res.LayoutRes2
import res.StringRes2
import ui.chart.api.WindChart
import ui.chart.charts.TrendChart
import ui.chart.config.DotLineConfig
import ui.chart.data.origin.CoordinateChartData
import ui.chart.data.origin.TrendOriginData
import ui.chart.rule.highlight.PolyLinePackager
import app.config.ResourceUtils2

class BondF5ValuationDetailFragment : F5BaseFragment<BondF5SameIssuerViewModel>(LayoutRes2.bond_f5_fragment_valuation_detail) {

    companion object {
        /**
         * The key is written into the caller's bundle, which then becomes the fragment's
         * arguments. With a null bundle nothing is stored, and priceYldPairKeys later resolves to
         * an empty string.
         */
        public fun newInstance(bundle: Bundle?, priceYldPairKeys: String): BondF5ValuationDetailFragment? {
            return try {
                val fragment = BondF5ValuationDetailFragment()
                bundle?.putString("arg_price_yld_pair_keys", priceYldPairKeys)
                fragment.arguments = bundle
                fragment
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailFragment\$Companion", e)
                null
            }
        }
    }

    override fun getViewModelClass(): Class<BondF5SameIssuerViewModel> {
        return BondF5SameIssuerViewModel::class.java
    }

    override fun refreshData() {
        try {
            // An empty key is sent when the lazy value is null, which happens only if reading the
            // arguments threw.
            sendAction(ValuationDetailInModel::class.java, ValuationDetailInModel(priceYldPairKeys ?: ""))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailFragment", e)
        }
    }

    override fun onPrepare() {}

    override fun doInit() {
        try {
            val view = view ?: return
            val layoutRelated = FragmentValuationDetailBinding.bind(view)
            // Kept across observer callbacks so that the adapter, title row and divider are set up
            // once; it is null exactly until the first result arrives.
            var valuationDetailAdapter: BondF5ValuationDetailAdapter? = null

            // Stays visible until a result arrives, and is then hidden whether the result is empty
            // or not.
            layoutRelated.loadingView.visibility = View.VISIBLE
            observerByOnce(ValuationDetailResult::class.java) {
                try {
                    val isEmptyList = it.items.isEmpty()
                    layoutRelated.loadingView.visibility = View.GONE
                    layoutRelated.emptyView.visibility = if (isEmptyList) View.VISIBLE else View.GONE
                    // The first result's withEmbeddedData fixes the adapter type, the shown title
                    // row and the layout manager; later results reuse them even if the flag
                    // differs.
                    if (valuationDetailAdapter == null) {
                        valuationDetailAdapter = BondF5ValuationDetailAdapter(it.withEmbeddedData)
                        val scrollContainer = if (it.withEmbeddedData) {
                            layoutRelated.layoutValuationEmbeddedTitles.root.apply { visibility = View.VISIBLE }
                        } else {
                            layoutRelated.layoutValuationTitles.root.apply { visibility = View.VISIBLE }
                        }
                        if (it.withEmbeddedData) {
                            // Only the embedded layout replaces the layout manager, pairing the
                            // list with the shown title row.
                            layoutRelated.rvValuation.layoutManager = HorizontalScrollableLinearLayoutManager(layoutRelated.rvValuation, scrollContainer, LinearLayoutManager.VERTICAL)
                        }
                        // Items are set before the adapter is attached; the first result passes
                        // false to setItems and later ones pass true.
                        valuationDetailAdapter?.setItems(it.items, false)
                        // Added only in the first-result branch, because each call would stack
                        // another divider decoration.
                        layoutRelated.rvValuation.addItemDecoration(
                                DividerItemDecoration(
                                        context,
                                        DividerItemDecoration.VERTICAL
                                )
                                        .apply { setDrawable(ColorDrawable(ResourceUtils2.getThemeColor(ColorRes2.wind_second_split_line_color_black, ColorRes2.wind_second_split_line_color_white))) }
                        )
                        layoutRelated.rvValuation.adapter = valuationDetailAdapter
                    } else {
                        valuationDetailAdapter?.setItems(it.items, true)
                    }
                    applyChart(layoutRelated.chartValuation, it.items)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailFragment\$doInit\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailFragment", e)
        }
    }


    /**
     * Left empty, so within this class the detail request goes out only through refreshData.
     */
    override fun loadData() {}

    /**
     * Resolved on first use in refreshData; gives an empty string when there are no arguments or
     * no key, and null only if the lookup throws.
     */
    private val priceYldPairKeys by lazy {
        try {
            arguments?.getString("arg_price_yld_pair_keys") ?: ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailFragment\$priceYldPairKeys\$2", e)
            null
        }
    }

    private fun applyChart(chartView: TrendChart, itemList: List<BondF5DetailItem>) {
        try {
            // Reverses the list, then drops items without a yield. Example: [A(d3, "2.5"), B(d2,
            // null), C(d1, "2.4")] becomes [C, A], plotted at x 0 and 1 with y values 2.4 and 2.5.
            val sortedAndFilteredItems = itemList
                    .reversed()
                    .filter { it.yieldText != null}

            val hintTextColor = WindChart.res.provideHintTextColor()
            val spread1Color = WindChart.res.provideChartColors().getColor(0)

            val chartData: CoordinateChartData = TrendOriginData()
            chartData
                    .originSign("", "")
                    .rowData(ResourceUtils2.getString(StringRes2.date), sortedAndFilteredItems.map { it.date}, (0 until (sortedAndFilteredItems.size)).map{ i -> i.toDouble()}.toDoubleArray())
                    .columnData(ResourceUtils2.getString(StringRes2.f5_Yield),
                            sortedAndFilteredItems.map { it.yieldText?.replace(ResourceUtils2.getString(StringRes2.bond_f5_recommand_flag), "")?.toDouble() ?: 0.0}.toDoubleArray(),
                    true)
                    .renderBy(DotLineRenderer(DotLineConfig(hintTextColor).apply {
                        point(spread1Color)
                        setHighlightYValuePrecision(4)
                    }))
            chartView.axisConfig.apply {
                // Four x labels are requested, and DetailAxisRule spreads them evenly over the
                // index range.
                xSplitCount = 4
                // Receives the same filtered list the x indices were built from, so each label
                // index finds its own item's date.
                xAxisRule = DetailAxisRule(sortedAndFilteredItems)
            }
            chartView.highlightConfig.setHighlightPackager(PolyLinePackager())
            chartView.setData(listOf(chartData))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailFragment", e)
        }
    }
}

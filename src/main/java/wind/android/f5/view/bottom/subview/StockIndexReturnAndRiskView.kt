/*
 * Shows return and risk data for a stock index in a fundamental panel, driven by a view-model
 * whose LiveData fills a list. A primary tab row switches between a period view and an annual
 * view. The period view reveals a secondary tab row and requests by year type; the annual view
 * hides that row and requests annual data. The secondary choice is kept in a field so both rows
 * compute the same year type, and results toggle between the list and a no-data layout.
 */
package wind.android.f5.view.bottom.subview

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.selmetix.base.RootWindActivity
import com.selmetix.log.log1.Logger

import app.config.ListUtils
import app.config.ResourceUtils2

import m20.IdRes2
import m20.InfoTypeKeys
import m20.LayoutIds

import px.ListViewUtils

import ui.wui.weight.ScrollStockTabView

import wind.android.f5.view.bottom.adapter.StockIndexReturnAndRiskAdapter

import windinfo.android.f5.view.bottom.subview.fundamental.BaseFundamentalItemView

class StockIndexReturnAndRiskView constructor(context: Context) : BaseFundamentalItemView(context) {
    private lateinit var stockIndexReturnAndRiskAdapter: StockIndexReturnAndRiskAdapter
    private lateinit var viewModel: StockIndexReturnAndRiskViewModel
    private lateinit var tabView: ScrollStockTabView
    private lateinit var secondTabView: ScrollStockTabView

    private var secondIndex = 0

    override fun getItemViewId(): Int = LayoutIds.view_stockindex_return_risk

    override fun isHaveStockTabView(): Boolean = true

    /**
     * Resolves the title from resources; if that throws, the error is logged and null is returned.
     */
    override fun getTitle(): String? {
        try {
            return ResourceUtils2.getString(InfoTypeKeys.stock_index_return)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskView", e)
            return null
        }
    }

    /**
     * Binds both tab rows, then creates the view-model and adapter and observes results. The
     * listeners read viewModel only when a tab is picked, so they depend on it being assigned
     * below before any selection. An exception logs and skips the remaining setup.
     */
    override fun initViews() {
        try {
            tabView = contentView.findViewById<ScrollStockTabView>(IdRes2.tabview)
            secondTabView = contentView.findViewById<ScrollStockTabView>(IdRes2.second_tabview)

            tabView.addItem(TABS)
            tabView.setItemSelectListener { text, position ->
                try {
                    // Position 0 is the period tab. The stored secondary choice decides the year
                    // type, so returning to this tab repeats the last secondary request.
                    if (position == 0) {
                        secondTabView.visibility = View.VISIBLE
                        // second tab index 1 maps to year type 0, any other to 1
                        requestData(if (secondIndex == 1) 0 else 1)
                    } else {
                        secondTabView.visibility = View.GONE
                        viewModel.requestAnnualData(windCode)
                    }
                }catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskView", e)
                }
            }

            secondTabView.addItem(SECOND_TABS)
            secondTabView.setItemSelectListener { text, position ->
                try {
                    // This is stored before requesting so that a later switch back to primary tab
                    // 0 reuses it; with the starting value 0, the first request passes year type
                    // 1.
                    secondIndex = position
                    requestData(if (secondIndex == 1) 0 else 1)
                }catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskView", e)
                }
            }

            // A fresh ViewModelStore is used, so this view-model belongs to this view alone and
            // not to the activity's store.
            viewModel = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory()).get(StockIndexReturnAndRiskViewModel::class.java)
            stockIndexReturnAndRiskAdapter = StockIndexReturnAndRiskAdapter(context)
            val listView = contentView.findViewById<ListView>(IdRes2.list_view)
            listView.adapter = this.stockIndexReturnAndRiskAdapter
            // The context must be a RootWindActivity to serve as lifecycle owner; otherwise the
            // cast throws, the outer catch logs it and no results appear.
            viewModel.stockIndexReturnAndRiskModelLiveData.observe(context as RootWindActivity, Observer { list ->
                try {
                    // A non-empty list shows the rows and hides the no-data layout; the height is
                    // set after setData so the new rows are measured.
                    if (ListUtils.size(list) > 0) {
                        listView.visibility = View.VISIBLE
                        findViewById<LinearLayout>(IdRes2.layout_nodata).visibility = View.GONE
                        this.stockIndexReturnAndRiskAdapter.setData(list)
                        ListViewUtils.setListViewHeight(listView)
                    } else {
                        listView.visibility = View.GONE
                        findViewById<LinearLayout>(IdRes2.layout_nodata).visibility = View.VISIBLE
                    }
                }catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskView\$initViews\$3", e)
                }
            })
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskView", e)
        }

    }

    /**
     * Requests data for the current windCode and year type; the results arrive through the
     * observed LiveData, not as a return value.
     */
    fun requestData(yearType: Int) {
        try {
            viewModel.request(windCode, yearType)
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskView", e)
        }
    }

    override fun setWindCode(windCode: String?) {
        try {
            super.setWindCode(windCode)
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskView", e)
        }
    }

    override fun showMoreButton(): Boolean = false

    /**
     * The tab label lists are built once, when the companion first loads, so their strings are
     * resolved only at that moment.
     */
    companion object {
        private const val TAG = "StockIndexReturnAndRiskView"
        private val TABS = arrayListOf(ResourceUtils2.getString(InfoTypeKeys.stock_index_period_return), ResourceUtils2.getString(InfoTypeKeys.stock_index_annual_return))
        private val SECOND_TABS = arrayListOf(ResourceUtils2.getString(InfoTypeKeys.stock_index_historical_transaction_volume),
                ResourceUtils2.getString(InfoTypeKeys.stock_index_changing_trends))
    }
}

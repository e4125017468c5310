/*
 * Shows the ten-year market value change detail as a filterable list through WConfigChartsTables.
 * initData ensures windCode is non-empty, builds the single "data0" param from it and then calls
 * initTable. initTable wires the two filter switches, configured by a JSON file name, and the
 * RecyclerView to that same param object.
 */
package windinfo.android.bussiness.stockFundMarket

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ids.LayoutRes3
import com.selmetix.log.log1.Logger
import databinding.StockTenYearSizeChangeDetailsBinding
import ui.chart.WConfigChartsTables
import ui.filterview.view.CommonFilterView
import ui.wui.report.config.WindTableSimpleParam
import wind.android.f9.fragment.ConfigBaseFragment

/**
 * @desc : 近十年市值变化详情
 */
class StockTenYearSizeChangeDetailsFragment : ConfigBaseFragment() {
    override fun initData() {
        try {
            // TextUtils.isEmpty is true for both null and an empty string, so either case falls
            // back to the fixed code, and windCode is non-empty when the param is built.
            if (TextUtils.isEmpty(windCode)) {
                windCode = "000001.SZ"
            }
            windTableParam0 = WindTableSimpleParam("data0", windCode!!)
            initTable()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): StockTenYearSizeChangeDetailsBinding {
        return StockTenYearSizeChangeDetailsBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun initTable() {
        try {
            chartsTables = WConfigChartsTables(this, SERVICE_ID)
            // The filter and the list below receive the same windTableParam0 instance under
            // service id 302.
            chartsTables?.addFilter(
                (binding as StockTenYearSizeChangeDetailsBinding).let { arrayOf<CommonFilterView>(it.switchCharts, it.switchTables) },
                "stock_ten_year_size_change_details.json",
                windTableParam0
            )
            chartsTables?.add(
                (binding as StockTenYearSizeChangeDetailsBinding).recyclerView,
                LayoutRes3.stock_ten_year_change_details_trend,
                windTableParam0
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    companion object {
        const val SERVICE_ID = 302L
    }
}

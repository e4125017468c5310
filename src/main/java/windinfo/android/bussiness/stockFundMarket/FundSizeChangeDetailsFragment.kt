package windinfo.android.bussiness.stockFundMarket

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ids.LayoutRes3
import com.selmetix.log.log1.Logger
import databinding.FragmentFundSizeChangeDetailsBinding
import ui.chart.WConfigChartsTables
import ui.wui.report.config.WindTableSimpleParam
import wind.android.f9.fragment.ConfigBaseFragment

/**
 * @desc : 基金近十年规模变化详情 (FundSizeChangeDetailsActivity's page, the fund market overview's
 * "more" on its ten-year size card): the same report as that card (the fund market's service and
 * its set "data1"), as the chart and then as a table of its rows.
 */
class FundSizeChangeDetailsFragment : ConfigBaseFragment() {
    override fun initData() {
        try {
            if (TextUtils.isEmpty(windCode)) {
                windCode = "000001.SZ"
            }
            windTableParam1 = WindTableSimpleParam("data1", windCode!!)
            initTable()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFundSizeChangeDetailsBinding {
        return FragmentFundSizeChangeDetailsBinding.inflate(inflater, container, false)
    }

    override fun initTable() {
        try {
            val views = binding as FragmentFundSizeChangeDetailsBinding
            chartsTables = WConfigChartsTables(this, FundMarketOverviewFragment.SERVICE_ID)
                .add(views.chartView, LayoutRes3.fund_size_10years_change, windTableParam1)
                .add(views.tableView, LayoutRes3.fund_size_change_details, windTableParam1)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }
}

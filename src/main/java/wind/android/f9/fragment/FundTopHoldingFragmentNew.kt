/*
 * Loads the top-holding tables for a fund. A report request for the fund's code returns a row
 * whose country code picks a Chinese or English table config, and the table pipeline is only built
 * after that. The Sky callback switches to the UI thread, builds WConfigChartsTablesNew with
 * service 343, wires up the tabs and the recycler view, and submits. An empty country code or any
 * exception while parsing shows the no-data view.
 */
package wind.android.f9.fragment

import a50.FundTopHoldingBinding
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.speed.manager.SpeedListManager
import skydata.SkyResult
import app.config.ListUtils
import k40.ConfigXmlRes
import ui.chart.WConfigChartsTablesNew
import ui.wui.groupreport.WindGroupMultiBuilder

class FundTopHoldingFragmentNew:ConfigBaseFragment(){
    companion object{
        const val SERVICE_ID = 343L
    }
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FundTopHoldingBinding {
        return FundTopHoldingBinding.inflate(inflater,container,false)
    }

    private val PUBLIC_FUND_BASICINFO_COMMAND = "report name=F9_2.Fund.BasicInfo.FundTypeByWindCode21 windCodes=[%s] showcolumnname=[all]"

    override fun initTable() {
        // windCode fills the windCodes=[%s] slot, so the request asks for the basic-info row of
        // this one code.
        val sql = String.format(PUBLIC_FUND_BASICINFO_COMMAND, windCode)
        SkyFund.request(sql,
            SkyLogInfo("获取公募基金-同类比较OF windCode"),
            object : ISkyDataListenerEx {
                override fun OnSkyCallback(data: SkyResult?) {
                    ThreadUtils.runOnUiThread {
                        // A null result or zero rows falls through and nothing is shown; only an
                        // empty country code or a thrown exception reaches showNodataView.
                        if (data?.data != null && ListUtils.size(data.data) != 0)try {
                            val firstRow = ListUtils.get(data.data, 0)
                            // column 16 holds the country code that selects the table config
                            val substrategy = (firstRow as ArrayList<*>)[16] as String
                            if (TextUtils.isEmpty(substrategy)) {
                                showNodataView()
                            } else {
                                // The session id goes into windTableParam1 before that map is
                                // handed to the tab view and the group builder below, so both
                                // carry it.
                                windTableParam1.put("sessionId", SkyProcessor.getInstance().getSessionId())
                                chartsTablesNew = WConfigChartsTablesNew(this@FundTopHoldingFragmentNew, SERVICE_ID)
                                chartsTablesNew?.multiTableMode()?.cardTableMode()
                                chartsTablesNew?.addScrollTabView((binding as FundTopHoldingBinding).tabView, windTableParam0, windTableParam1)
                                val groupBuilder =
                                    WindGroupMultiBuilder(requireContext(),windTableParam1,(binding as FundTopHoldingBinding).recyclerView)
                                groupBuilder.setTable(getXmlPath(substrategy), windTableParam1, showTitle = false)
                                chartsTablesNew?.addGroupBuilder(groupBuilder)
                                chartsTablesNew?.bindToRecyclerView((binding as FundTopHoldingBinding).recyclerView)
                                // submit runs only after the tab view and group builder are added
                                // and the recycler view is bound.
                                chartsTablesNew?.submit()
                                // The scroll manager is tied to the fragment lifecycle and is
                                // attached to the same recycler view after the tables are
                                // submitted.
                                SpeedListManager(lifecycle)
                                    .attachRecyclerView((binding as FundTopHoldingBinding).recyclerView)
                                }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showNodataView()
                        }
                    }
                }
                override fun OnSkyError(code: Int, serialNum: Int) {}
            })
    }

    /**
     * Only the exact value "CN" picks the Chinese config; "cn", "US" or any other string gets the
     * English one.
     */
    private fun getXmlPath(countryCode: String): Int {
        return if (countryCode == "CN") {
            ConfigXmlRes.xml_table_config_fund_top_holding_cn
        } else {
            ConfigXmlRes.xml_table_config_fund_top_holding_en
        }
    }

}

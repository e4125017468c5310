/*
 * Builds a scrolling screen of limit-up sentiment reports by setting up six request parameter sets
 * and registering matching views with one WConfigChartsTablesNew under SERVICE_ID. initData fills
 * the parameters, adding the current session id from SkyProcessor to each one, and then calls
 * initTable. initTable has to run after that, because it reads the lateinit parameter fields.
 * initTable adds a rich-text header, a limit-up view and four WindGroupMultiBuilder groups that
 * share the fragment's recycler view, then binds them, attaches a SpeedListManager and submits.
 */
package windinfo.android.bussiness.limitupseizeup.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import com.selmetix.speed.manager.SpeedListManager

import ids.ConfigIds
import ids.LayoutRes
import ids.StringRes

import databinding.LimitUpSentimentBinding

import utils.ResourceUtils

import ui.chart.WChartType
import ui.chart.WConfigChartsTablesNew
import ui.wui.groupreport.WindChartTabModel
import ui.wui.groupreport.WindCustomTabModel
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.groupreport.WindGroupTabModel
import ui.wui.recyclerview.OnLayoutViewCreateListener
import ui.wui.report.config.WindTableSimpleParam
import ui.wui.report.model.ReportGroup
import ui.wui.text.SpanModel
import ui.wui.text.TextModel
import ui.wui.text.WRichTextView

import wind.android.f9.fragment.ConfigBaseFragmentNew

class LimitUpSentimentFragment : ConfigBaseFragmentNew<LimitUpSentimentBinding>() {
    companion object {
        /**
         * This key name is passed to both tabbed builders, and it matches the "tabIndex" entry
         * that initData sets to "0" on windTableParam2 and windTableParam4.
         */
        const val TABINDEX = "tabIndex"
        const val SERVICE_ID = 373L
    }

    /**
     * These are lateinit, so reading any of them before initData assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var windTableParam3 : WindTableSimpleParam
    private lateinit var windTableParam4 : WindTableSimpleParam
    private lateinit var windTableParam5 : WindTableSimpleParam
    /**
     * Inflates with attachToParent set to false, so the view is not added to the container here.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = LimitUpSentimentBinding.inflate(inflater, container, false)

    /**
     * Every parameter set uses the same code string and differs only in its data key and extra
     * entries; the session id is read from SkyProcessor again for each put.
     */
    override fun initData(){
        windTableParam0 = WindTableSimpleParam("data0","000001.SH")
        windTableParam1 = WindTableSimpleParam("data1","000001.SH")
        windTableParam2 = WindTableSimpleParam("data2","000001.SH")
        windTableParam2.put("sessionId" ,SkyProcessor.getInstance().getSessionId())
        windTableParam2.put("tabIndex","0")
        windTableParam3 = WindTableSimpleParam("data3","000001.SH")
        // Flags are passed as strings such as "1" and "true", not as numbers or booleans.
        windTableParam3.put("stFlag" , "1")
        windTableParam3.put("sessionId", SkyProcessor.getInstance().getSessionId())
        windTableParam3.put("newStockFlag" , "1");
        windTableParam3.put("isShowLimitUpRate" , "true");
        windTableParam4 = WindTableSimpleParam("data4","000001.SH")
        windTableParam4.put("periodType" , "4")
        windTableParam4.put("sessionId", SkyProcessor.getInstance().getSessionId())
        windTableParam4.put("tabIndex" , "0")
        windTableParam5 = WindTableSimpleParam("data5","000001.SH")
        windTableParam5.put("sessionId" ,SkyProcessor.getInstance().getSessionId())
        // This call comes last because initTable reads all six parameter fields.
        initTable()
    }
    override fun initTable(){
        // The binding property is read once, so the same binding's recyclerView reaches every
        // builder and the final bind.
        val binding = binding
        // Multi-table mode and card mode are chained before the global empty view is turned off,
        // and each later use of chartsTablesNew goes through a ?. null check.
        chartsTablesNew = WConfigChartsTablesNew(this,SERVICE_ID).multiTableMode().cardTableMode().setAllowGlobalEmptyView(false)
//0
        chartsTablesNew?.addCustomView(ConfigIds.config_limitup_top_layout, windTableParam0, object : OnLayoutViewCreateListener {
            override fun OnLayoutViewCreate(customView: View)
            {
                super.OnLayoutViewCreate(customView)
                // Data is set only when the inflated view is a WRichTextView; any other view gets
                // just the super call.
                if (customView is WRichTextView)
                {

                    customView.setData(
                        SpanModel(TextModel().apply {
                            template = StringRes.limit_up_sentiment_top
                            windCode = "881001.WI"
                            // These indicator ids are passed with windCode into the template;
                            // their meanings are not spelled out here.
                            indicator = arrayListOf(59, 217, 218, 483, 484)

                        }))

                }
            }
        })
//1
        chartsTablesNew?.addLimitUpView(windTableParam1.apply { put("sessionId", SkyProcessor.getInstance().getSessionId()) }, "inst_limit_up_sentiment.json")
//2
        val yesterdayLimitUpBuilder = WindGroupMultiBuilder(requireContext(), windTableParam2, binding.recyclerView)
        yesterdayLimitUpBuilder.addTitle(ReportGroup(ResourceUtils.getString(StringRes.limit_up_sentiment_data2_title), "", false))
        // There are three tab titles, and the callback returns three model lists in the same
        // order, one list per tab.
        yesterdayLimitUpBuilder.addTab(arrayListOf(ResourceUtils.getString(StringRes.limit_up_sentiment_data2_tab1), ResourceUtils.getString(StringRes.limit_up_sentiment_data2_tab2),ResourceUtils.getString(StringRes.limit_up_sentiment_data2_tab3)), TABINDEX, object : WindGroupMultiBuilder.OnTabModelCallback {
            override fun onTabModels(): List<List<WindGroupTabModel?>?>?
            {
                // Each of the three lists builds a fresh WindCustomTabModel with the same config
                // id, layout and windTableParam2.
                return arrayListOf(
                    arrayListOf(
                        WindCustomTabModel(ConfigIds.config_limit_up_bar, windTableParam2).apply {
                            setInitParams(LayoutRes.yesterday_day_limit_up_trend) }),
                    arrayListOf(
                        WindCustomTabModel(ConfigIds.config_limit_up_bar, windTableParam2).apply {
                            setInitParams(LayoutRes.yesterday_day_limit_up_trend) }),
                    arrayListOf(
                        WindCustomTabModel(ConfigIds.config_limit_up_bar, windTableParam2).apply {
                            setInitParams(LayoutRes.yesterday_day_limit_up_trend) }
                    )
                )
            }

        })
        // Group 2 is registered right away, while groups 4 and 5 are registered only after both of
        // them are built.
        chartsTablesNew?.addGroupBuilder(yesterdayLimitUpBuilder)


//3
        val highLadderBuilder = WindGroupMultiBuilder(requireContext(), windTableParam3, binding.recyclerView)
        highLadderBuilder.addTitle(ReportGroup(ResourceUtils.getString(StringRes.limit_up_sentiment_data3_title), "", false))
        // The high-ladder view reuses the same windTableParam3 given to this builder's
        // constructor, together with its own JSON config name.
        highLadderBuilder.addHighLadderView(windTableParam3, "high_ladder_config_sub.json")

        chartsTablesNew?.addGroupBuilder(highLadderBuilder)
//4

        val sentimentBuilder = WindGroupMultiBuilder(requireContext(), windTableParam4, binding.recyclerView)
        // Both this builder and marketBuilder turn on two-card layout before any content is added.
        sentimentBuilder.setTwoCard(true)

        sentimentBuilder.addTitle(ReportGroup(ResourceUtils.getString(StringRes.limit_up_sentiment_data4_title), "", false))
        sentimentBuilder.addTab(arrayListOf(ResourceUtils.getString(StringRes.limit_up_sentiment_data4_tab1), ResourceUtils.getString(StringRes.limit_up_sentiment_data4_tab2)),TABINDEX,object : WindGroupMultiBuilder.OnTabModelCallback {
            override fun onTabModels(): List<List<WindGroupTabModel?>?>?
            {
                // There are two lists for the two tab titles: the first tab gets the limit-up
                // trend config and layout, the second gets the limit-down pair, and both use
                // windTableParam4.
                return arrayListOf(
                    arrayListOf(
                        WindCustomTabModel(ConfigIds.config_limit_up_trend, windTableParam4).apply {
                            setInitParams(LayoutRes.limit_up_change_trend) }),
                    arrayListOf(
                        WindCustomTabModel(ConfigIds.config_limit_down_trend, windTableParam4).apply {
                            setInitParams(LayoutRes.limit_down_change_trend) })
                )
            }

        })

        //5
        val marketBuilder = WindGroupMultiBuilder(requireContext(), windTableParam5, binding.recyclerView)
        marketBuilder.setTwoCard(true)
        marketBuilder.addTitle(ReportGroup(ResourceUtils.getString(StringRes.limit_up_sentiment_data5_title), "", false))
        // This group has no tabs, only a single standard trend chart built from its layout and
        // windTableParam5.
        marketBuilder.addChart(
            WindChartTabModel(
                    WChartType.StandardTrendChart, LayoutRes.market_height_trend,
                    windTableParam5
                ));

        // Groups are registered in the order data4 then data5, matching the numbering of the
        // parameter sets.
        chartsTablesNew?.addGroupBuilder(sentimentBuilder)
        chartsTablesNew?.addGroupBuilder(marketBuilder);


        // Binding happens after every add call, and submit is the final step.
        chartsTablesNew?.bindToRecyclerView(binding.recyclerView);
        // The manager is tied to the fragment's lifecycle and attached to the same recycler view
        // the charts are bound to.
        val speedListManager = SpeedListManager(lifecycle)
        speedListManager.attach(binding.recyclerView)
        chartsTablesNew?.submit();
    }
}

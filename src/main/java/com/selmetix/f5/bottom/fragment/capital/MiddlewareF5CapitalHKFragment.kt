/*
 * Fills the Hong Kong capital screen with five report groups in a fixed order. It reuses the
 * parameter generators and group builders inherited from the abroad fragment, and builds the last,
 * top-movers group here. setDataToChartsTable creates the request parameters and feeds each group
 * into the chartsTablesNew chain. topMovers puts a title with a more link, a table and a pie chart
 * into one WindGroupMultiBuilder.
 */
package com.selmetix.f5.bottom.fragment.capital

import com.selmetix.log.log1.Logger
import resources.ConfigResourceIds
import resources.StringRes2
import f5api.ServiceProvider
import f5api.StockNavigationHandler
import ui.chart.WChartType
import ui.wui.groupreport.WindChartTabModel
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.report.config.WindTableMiddlewareParam
import ui.wui.report.config.WindTableParam
import ui.wui.report.model.ReportGroup

class MiddlewareF5CapitalHKFragment: MiddlewareF5CapitalAbroadFragment() {
    /**
     * Logs and returns null instead of throwing when any step fails. The first argument feeds the
     * pie chart and the second the table, so the caller's argument order matters.
     */
    private fun topMovers(chartParam : WindTableParam,tableParam:WindTableParam): WindGroupMultiBuilder? {
           try {
               val groupMultiBuilder= WindGroupMultiBuilder(
                   this.requireContext(),
                   chartParam,
                   binding.recyclerView
               )

               val rTitle= ReportGroup(getString(StringRes2.f5_hk_ranking),"display more",true).apply {
                   // windCode is read when the link is tapped, not when the title is built, so the
                   // current code is opened; nothing happens while it is null.
                   setOnMoreClickListener {
                       try {
                           windCode?.let {
                               ServiceProvider.getService(StockNavigationHandler::class.java).openStockChart(it)
                           }
                       }catch (e:Throwable){
                           Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.fragment.capital.MiddlewareF5CapitalHKFragment", e)
                       }
                   }
               }
               groupMultiBuilder.addTitle(rTitle)

               groupMultiBuilder.setTable(
                   ConfigResourceIds.capital_hk_top_movers_table,tableParam)

               val rCharts= WindChartTabModel(
                   WChartType.PieChart,
                   ConfigResourceIds.capital_hk_top_movers_pie_chart,
                   chartParam
               ).apply {
                   isHeaderItem=false

               }
               groupMultiBuilder.addChart(rCharts)
                   return groupMultiBuilder

           }catch (e:Throwable){
               Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.fragment.capital.MiddlewareF5CapitalHKFragment", e)
            return null
           }
    }


    override fun setDataToChartsTable() {
      try {
   val hkstockshoridyrateParam= generateTopTenBrokersInfoParam()
   val hkstockshoridyvalueParam= generateTopTenBrokersAdditionalParam()
   val table8Param= generateSHSZHKFlowStockTableParam()
   val chart9Param= generateSHSZHKFlowStockChartParam()
   val table10Param= generateShortStocksRatioParam()
   val table11Param= generateShortStocksValueParam()
   // Both windCode!! calls throw when windCode is null, and the catch below logs it before any
   // group is added.
   val topMovers= WindTableMiddlewareParam("data8",windCode!!,userId)
   var hkOverChartsParam= WindTableMiddlewareParam("data9",windCode!!,userId).apply {
       put("itemMaxNumber",barChartMaxNumber.toString())
   }

          // Arguments and calls run left to right. A !! failure in a later argument leaves the
          // earlier groups added and skips the rest, and a null from any addGroupBuilder skips
          // every later group.
          chartsTablesNew?.addGroupBuilder(netFlow())?.
          addGroupBuilder(topTenBrokers(hkstockshoridyrateParam,hkstockshoridyvalueParam))?.
          addGroupBuilder(shszhkFlowStock(chart9Param!!,table8Param!!))?.
          addGroupBuilder(shortStocks(table10Param,table11Param))?.
          addGroupBuilder(topMovers( hkOverChartsParam,topMovers))
      }catch (e:Throwable){
          Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.fragment.capital.MiddlewareF5CapitalHKFragment", e)
      }
    }
}

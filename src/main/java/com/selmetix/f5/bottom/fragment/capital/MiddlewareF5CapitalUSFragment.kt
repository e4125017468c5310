/*
 * Shows only the short-stocks group for US securities, using the abroad fragment's ratio and value
 * parameter generators; any failure is logged and leaves that group out.
 */
package com.selmetix.f5.bottom.fragment.capital

import com.selmetix.log.log1.Logger

class MiddlewareF5CapitalUSFragment:MiddlewareF5CapitalAbroadFragment() {
    override fun setDataToChartsTable() {
        try {
            val table10Param = generateShortStocksRatioParam()
            val table11Param = generateShortStocksValueParam()
            chartsTablesNew?.addGroupBuilder(shortStocks(table10Param,table11Param))
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.fragment.capital.MiddlewareF5CapitalUSFragment", e)
        }
    }
}

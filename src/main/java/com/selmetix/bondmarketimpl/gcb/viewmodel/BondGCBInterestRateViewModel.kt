/*
 * Fetches the central bank rate prediction list from the fixed-income server and passes it to an
 * InterestRateListener as a list of BondGCBInterestRateBean. The request URL combines the
 * configured server base with the app language and the date from DateFormatProvider. RateCallback
 * reads the body as text, checks the wrapper's data field and then maps the "Data" array to beans,
 * while a failure or empty data gives the listener an empty list.
 */
package com.selmetix.bondmarketimpl.gcb.viewmodel

import app.config.DateFormatProvider
import app.config.JsonUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.alibaba.fastjson.JSON
import com.selmetix.bondbase.model.BondNetOutBean
import com.selmetix.bondmarketimpl.gcb.model.BondGCBInterestRateBean
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import okhttp3.Call
import okhttp3.Response

class BondGCBInterestRateViewModel {
    interface InterestRateListener {
        fun onDataLoaded(dataList: List<BondGCBInterestRateBean>)
    }

    fun loadInfoData(listener: InterestRateListener) {
        HttpClient.get(
            ServerConfig.getInstance().getServerUrl("FixedIncomeServer") +
                    "/Wind.FixedIncome.Data.Web/static/globalcentralbank/getcmeratepredict?lan=" +
                    AppLanguageUtils.getLanguage() + "&date=" + DateFormatProvider.getInstance().getDate(),
            RateCallback(listener)
        )
    }

    private class RateCallback(val listener: InterestRateListener) : HttpCallbacks() {
        override fun onFailure(call: Call?, e: Exception?) {
            // 网络异常统一返回空列表
            listener.onDataLoaded(listOf())
        }

        override fun onParseResponse(call: Call?, response: Response?): String? =
            response?.body!!.string()

        override fun onResponse(result: Any?) {
            val responseStr = result as String?
            val dataEntity = JsonUtils2.fromJson(responseStr, BondNetOutBean::class.java)
            // If the wrapper fails to parse or its data is null or empty, an empty list goes to
            // the listener and the "Data" array is never read.
            if (dataEntity?.data.isNullOrEmpty()) {
                listener.onDataLoaded(listOf())
                return
            }
            // The same text is parsed again with fastjson to cut out the "Data" array, and that
            // array text is mapped to beans; a null mapping result becomes an empty list.
            val arrayStr = (JSON.parseObject(responseStr).getJSONArray("Data").toString())
            val data = JsonUtils2.fromJsonList(arrayStr, BondGCBInterestRateBean::class.java) ?: listOf()
            listener.onDataLoaded(data)
        }
    }
}

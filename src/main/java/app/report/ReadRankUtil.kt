/*
 * Requests a reading-rank list from the report server for a date range chosen by dateType.
 * requestRankList maps type 6 onto 4 and builds a JSON Content form field, taking its start date
 * from getStartDate and its end date from today. It posts this through HttpClient with the
 * caller's callback.
 */
package app.report

import android.annotation.SuppressLint
import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Random

object ReadRankUtil {

    /**
     * Resolved once, when the object is first used.
     */
    private val baseUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.REPORT_SERVER)

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    //总的查询结束日期
    private val today get() = currentDate()

    private fun currentDate(): String? = try {
        dateFormat.format(Date())
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.report.hot.ReadRankUtil", e)
        null
    }

    /**
     * Counts back from now: 1 is three days, 2 is seven days and 3 is one calendar month. Type 4
     * keeps the year before the first dash and appends -01-01, any other type gives today so start
     * and end match, and failures give null.
     */
    private fun getStartDate(dateType: Int): String? = try {
        val now = Calendar.getInstance()
        when(dateType) {
            1 -> {
                now.add(Calendar.DAY_OF_MONTH, -3)
                dateFormat.format(now.time)
            }
            2 ->{
                now.add(Calendar.DAY_OF_MONTH, -7)
                dateFormat.format(now.time)
            }
            3 -> {
                now.add(Calendar.MONTH, -1)
                dateFormat.format(now.time)
            }
            4 -> {
                //今年的
                val date = dateFormat.format(Date())
                date.split("-")[0] + "-01-01"
            }
            else -> today
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.report.hot.ReadRankUtil", e)
        null
    }

    //dateType: 1 近3天, 2 近7天, 3 近一月, 4/6 今年
    fun requestRankList(dateType: Int, marketType: Int, paramsStr: String, callBack: HttpCallbacks.ResponseCallback<String>) {
        val dayType = if (dateType == 6) 4 else dateType
        try {
            // The random r value makes each request URL differ.
            val url = "/RCHostWeb/Service/RankingList_GetRppStatInfo?Name=RankingList_GetRppStatInfo&r=${Random().nextDouble()}"
            // Market type 1 sends two single quotes as orgID; any other value sends the fixed
            // code.
            val orgId = if (marketType == 1) "''" else "02026"
            // trimMargin strips each continuation line up to its |, leaving a one-entry Invokes
            // array that asks for rows 0 to 100.
            val params = hashMapOf("Content" to """{"Invokes":[{"Name":"RppStat.GetRppStatInfo","Parameters":{"statType":6,
                    |"startDate":"${getStartDate(dayType)}","endDate":"$today","researchRegion":"''",
                    |"orgID":"$orgId","strIndex":"0","endIndex":"100","dayType":"$dayType",
                    |"typeStr":"RppReadRank","paramsStr":"$paramsStr"}}]}""".trimMargin())
            val headers = HashMap<String, String>().apply {
                put("Content-Type", "application/x-www-form-urlencoded")
                put("wind-language", if (AppLanguageUtils.isEnglish()) "en-US" else "zh-CN")
            }
            HttpClient.post("$baseUrl$url", params, headers, callBack)
        } catch (e: Throwable) {
            // Failures while building the request are only logged, and callBack is never called.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.report.hot.ReadRankUtil", e)
        }
    }
}

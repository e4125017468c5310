/*
 * Builds the overseas-bond quote query and maps its tabular reply into BondQuote objects.
 * requestBonds normalises the filter, writes each filter field into one space-separated query
 * string and sends it with a BondListCallback, which later calls parseRows on the returned rows.
 * parseRows builds one BondQuote per row through toBondItem. toBondItem finds each column by name,
 * so a missing column reads as null and is then shown as "--". Two lazily created date formats are
 * shared by every call: one reads compact due dates, the other writes dash dates and today's date.
 */
package com.selmetix.oversea.overseabond.request

import android.text.TextUtils
import com.selmetix.oversea.overseabond.OverseasBondCondition
import com.selmetix.oversea.overseabond.ResultCallback
import com.selmetix.sky.RequestInfo
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.util.AppLanguageUtils
import app.config.DateFormatProvider
import app.config.JsonUtils2
import app.config.NumberUtils2
import format.NumberFormatter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import bond.quote.BondQuote
import skyclient.SkyClient

/**
 * 请求管理类
 */
object OverSeaRequestManager {
    /**
     * Each format is created on first use and then reused; the compact pattern reads due dates as
     * they arrive, and the dash pattern writes them and today's date for display.
     */
    private val compactDateFormat = lazy { DateFormatProvider.getInstance().getDateFormat("yyyyMMdd") }
    private val dashDateFormat = lazy { DateFormatProvider.getInstance().getDateFormat("yyyy-MM-dd") }

    /**
     * 请求海外债报价
     * @param condition 筛选条件
     * @param pageNo 页码
     * @param requestListener 数据返回回调，请求失败时按关键词弹框提示 使用者无需处理
     */
    @Synchronized
    fun requestBonds(
        condition: OverseasBondCondition,
        pageNo: Int,
        requestListener: ResultCallback<List<BondQuote>>,
    ): Int {
        // The normalised condition shadows the parameter, so the query and the callback's error
        // toast both use the checked values.
        val condition = OverseasBondCondition.checkCondition(condition)
        //筛选条件为“全部”时，传递业务代号1、4、5
        var sourceCodes = JsonUtils2.toJson(condition.sourceCodes)
        // Only the exact JSON "[0]" means "all" and is replaced by codes 1, 4 and 5; a list such
        // as "[0,1]" is sent unchanged.
        if (TextUtils.equals("[0]", sourceCodes)) {
            sourceCodes = "[1,4,5]"
        }

        // List filters are sent as JSON and range bounds as their plain string form; the page size
        // is fixed at 20, so pageNo picks which block of 20 rows comes back.
        val code = (
                "report name=Bond.SpecialReport.ChineseOverseasBond26 showcolumnname=all sort=[_quotedDate=desc,_quotedTime=desc] "
                        + "sourceCodes=" + sourceCodes
                        + "  SPorMoodyRatings=" + JsonUtils2.toJson(condition.standardPoorRatings)
                        + " industries=" + JsonUtils2.toJson(condition.industries)
                        + " remainingTerms=" + JsonUtils2.toJson(condition.remainingTerms)
                        + " currencyTypes=" + JsonUtils2.toJson(condition.currencyTypes)
                        + " provisions=" + JsonUtils2.toJson(condition.provisions)
                        + " comProperties=" + JsonUtils2.toJson(condition.comProperties)
                        + " subjectSector=" + JsonUtils2.toJson(condition.subjectSector)
                        + " keyWord=" + JsonUtils2.toJson(condition.keyword)
                        + " charge=" + JsonUtils2.toJson(condition.charge)
                        + " province=" + JsonUtils2.toJson(condition.province)
                        + " startYY=" + condition.startYY
                        + " endYY=" + condition.endYY
                        + " startTwentyRate=" + condition.startTwentyRate
                        + " endTwentyRate=" + condition.endTwentyRate
                        + " startSixtyRate=" + condition.startSixtyRate
                        + " endSixtyRate=" + condition.endSixtyRate
                        + " startMidRate=" + condition.startMidRate
                        + " endMidRate=" + condition.endMidRate
                        + " startYTM=" + condition.startYTM
                        + " endTYM=" + condition.endTYM
                        + " issueStructure=" + JsonUtils2.toJson(condition.issueStructure)
            +" pagesize=20"
                        + " pageno=" + pageNo
                //传递当前语言环境，根据语言环境获取字段使用数据
                        + " lan=" + AppLanguageUtils.getLanguage()
                )
        val request = RequestInfo("请求海外债报价")

        // The callback delivers the result and shows any failure toast itself, so the caller only
        // receives a list, which is empty when the request fails.
        val realDataListener: ISkyDataListenerEx = BondListCallback(condition, requestListener)
        // The value from sendRequest is passed straight back to the caller.
        return SkyClient.sendRequest(code, request, realDataListener)
    }

    /**
     * 将返回的行数据解析成报价列表
     */
    fun parseRows(dataList: List<List<String>>, nameMap: HashMap<String, Int>): List<BondQuote> {
        // Today is formatted once per batch, in the same dash pattern that quotedDate is compared
        // with in toBondItem.
        val today = getDashDateFormat().format(Date(System.currentTimeMillis()))
        return dataList.map { toBondItem(it, nameMap, today) }
    }

    private fun toBondItem(
        it: List<String>,
        nameMap: HashMap<String, Int>,
        currentDate: String,
    ): BondQuote {
        return BondQuote().apply {
            code = it.getOrNull(nameMap.columnIndex("_code"))
            windCode = it.getOrNull(nameMap.columnIndex("_windCode"))
            // 简称 需要国际化处理【中/英】
            bondShortName = it.stringAtOrDash(nameMap.columnIndex(if (AppLanguageUtils.isChinese()) "_bondShortName" else "_bondEnglishShortName"))
            // A column missing from nameMap gives index -1, and getOrNull(-1) returns null, so
            // absent columns read as null instead of throwing.
            var dueDateText = it.getOrNull(nameMap.columnIndex("_dueDate"))
            try {
                // A compact value is rewritten in dash form; if parsing throws, the raw text is
                // kept and the Perp check below is skipped.
                dueDateText = dueDateText?.let { unwrappedDate ->
                    getCompactDateFormat().parse(unwrappedDate)?.let { date -> getDashDateFormat().format(date) }
                }
                // A due year of 9990 is shown as Perp, and that value then also overrides the
                // remaining term below.
                if (dueDateText?.startsWith("9990") == true) {
                    dueDateText = "Perp"
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            dueDate = dueDateText

            // formatNumber can return null, "--" or the untouched input, so all of these are
            // tested before the Y suffix is added; a formatted 3.46 becomes 3.46Y.
            val remainingTerm = formatNumber(it.getOrNull(nameMap.columnIndex("_remainingTerm")), 2)
            //剩余年限有效时，后面加上年字母Y
            val  remainingTermnew =  if (!TextUtils.isEmpty(remainingTerm) && !(remainingTerm == "--" || remainingTerm == "null")){
                "${remainingTerm}Y"
            }else{
                "--"
            }
            this.remainingTerm = if (dueDateText == "Perp") {
                "Perp"
            } else {
                remainingTermnew
            }

            buyingPrice = formatNumber(it.getOrNull(nameMap.columnIndex("_buyingPrice")), 2)
            sellingPrice = formatNumber(it.getOrNull(nameMap.columnIndex("_sellingPrice")), 2)
            mediumPrice = formatNumber(it.getOrNull(nameMap.columnIndex("_mediumPrice")), 2)
            // Change and yield fields go through appendSuffix, so a missing value shows "--"
            // rather than "null%"; plain price fields skip this and can stay null.
            mediumPriceChg = appendSuffix(formatNumber(it.getOrNull(nameMap.columnIndex("_mediumPriceChg")), 2), "%")
            standardPoorRating = it.stringAtOrDash(nameMap.columnIndex("_standardPoorRating"))
            moodyRating = it.stringAtOrDash(nameMap.columnIndex("_moodyRating"))
            bondBalance = formatNumber(it.getOrNull(nameMap.columnIndex("_bondBalance")), 2)
            currencyType = it.stringAtOrDash(nameMap.columnIndex("_currencyType"))
            bondType = it.stringAtOrDash(nameMap.columnIndex("_bondType"))
            quotedTime = it.stringAtOrDash(nameMap.columnIndex("_quotedTime"))
            quotedDate = it.stringAtOrDash(nameMap.columnIndex("_quotedDate"))
            /**
             * 报价日期不是当天时，报价时间一栏显示报价日期
             */
            if (quotedDate != currentDate) {
                // A quotedDate of "--" also differs from today, so a missing date turns the time
                // into "--" as well.
                quotedTime = quotedDate
            }
            quotedOrg = it.stringAtOrDash(nameMap.columnIndex("_quotedOrg"))
            creditCompanyName = it.stringAtOrDash(nameMap.columnIndex("_creditCompanyName"))
            isGreenBond = it.stringAtOrDash(nameMap.columnIndex("_isGreenBond"))
            isCityBond = it.stringAtOrDash(nameMap.columnIndex("_isCityBond"))
            // No tail is given here, so this call only replaces missing values with "--".
            mediumPriceBefore = appendSuffix(formatNumber(it.getOrNull(nameMap.columnIndex("_mediumPriceBefore")), 2))
            ytm = appendSuffix(formatNumber(it.getOrNull(nameMap.columnIndex("_ytm")), 2), "%")
            fiveDaysPriceChg = appendSuffix(formatNumber(it.getOrNull(nameMap.columnIndex("_fiveDaysPriceChg")), 2), "%")
            twentyDaysPriceChg = appendSuffix(formatNumber(it.getOrNull(nameMap.columnIndex("_twentyDaysPriceChg")), 2), "%")
            sixtyDaysPriceChg = appendSuffix(formatNumber(it.getOrNull(nameMap.columnIndex("_sixtyDaysPriceChg")), 2), "%")
            ytmRate = it.stringAtOrDash(nameMap.columnIndex("_YYRate"))
            this.province = it.stringAtOrDash(nameMap.columnIndex("_province"))
            mediumPriceBeforeDate = it.stringAtOrDash(nameMap.columnIndex("_mediumPriceBeforeDate"))
            mediaPriceTenDaysBefore = formatNumber(it.getOrNull(nameMap.columnIndex("_mediaPriceTenDaysBefore")), 2)
            mediaPriceTwentyDaysBefore = formatNumber(it.getOrNull(nameMap.columnIndex("_mediaPriceTwentyDaysBefore")), 2)
            mediaPriceSixtyDaysBefore = formatNumber(it.getOrNull(nameMap.columnIndex("_mediaPriceSixtyDaysBefore")), 2)
            mediaPriceHunderdTwentyDaysBefore = formatNumber(it.getOrNull(nameMap.columnIndex("_mediaPriceHunderdTwentyDaysBefore")), 2)
            ytmBefore = formatNumber(it.getOrNull(nameMap.columnIndex("_ytmBefore")), 2)
            isCharge = it.stringAtOrDash(nameMap.columnIndex("_isCharge"))
            issueStructure = it.stringAtOrDash(nameMap.columnIndex("_issueStructure"))
        }
    }

    /**
     * Null, empty and the literal text "null" all become "--"; otherwise tail is appended, so
     * "1.25" with "%" gives "1.25%".
     */
    private fun appendSuffix(str: String?, tail: String? = null) = if (str.isNullOrEmpty() || "null" == str) "--" else str + (tail ?: "")
    /**
     * Parses with a 0.0 fallback and reformats only non-zero numbers to dec places. A zero result,
     * including the fallback, returns the input text untouched, so "0" stays "0". Any exception
     * returns "--".
     */
    private fun formatNumber(value: String?, dec: Int): String? {
        var resultStr = value
        try {
            val resultDouble = NumberUtils2.parseDouble(value, 0.0)
            if (resultDouble != 0.0) {
                resultStr = NumberFormatter.format(resultDouble, dec)
            }
        } catch (e: java.lang.Exception) {
            resultStr = "--"
        }
        return resultStr
    }

    /**
     * Returns -1 for an unknown column name, so list lookups fall back to null instead of failing.
     */
    private fun Map<String, Int>.columnIndex(key: String): Int = this.get(key) ?: -1

    /**
     * Reads the cell at index and shows "--" when it is missing, null or empty.
     */
    private fun List<String?>.stringAtOrDash(index: Int): String? = this.getOrNull(index).let {
        if (it.isNullOrEmpty()) {
            "--"
        } else {
            it
        }
    }


    /**
     * These getters force the lazy formats, so every row and every call uses the same instances.
     */
    private fun getCompactDateFormat(): SimpleDateFormat = compactDateFormat.value
    private fun getDashDateFormat(): SimpleDateFormat = dashDateFormat.value
}

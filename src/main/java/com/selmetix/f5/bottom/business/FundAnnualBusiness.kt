/*
 * Fetches a fund's inception date and then its yearly comparison table, turns the table into
 * display rows, and sends the result as an F5FundAnnualOutModel. initBusiness receives a
 * FundAnnualInModel and either re-sends the cached model for the same fund code or resets state
 * and calls requestAnnualData. The fetches run one after the other in a coroutine on
 * Dispatchers.Main, and the comparison fetch runs only if an inception date arrived. The request
 * callbacks write fundList and startDate directly, so buildAnnualModel reads those fields only
 * after both fetches have resumed. It trims the rows by the fund's age in whole years, caches a
 * model that has rows and hands it to saveModel.
 */
package com.selmetix.f5.bottom.business

import android.text.TextUtils
import base.BaseBusiness
import callback.ResponseCallback
import com.selmetix.f5.bottom.datamodel.FundListInfo
import com.selmetix.f5.bottom.model.F5FundAnnualOutModel
import com.selmetix.f5request.base.ErrorResponse
import com.selmetix.f5request.model.base.CommOutModel
import com.selmetix.f5request.model.`in`.FundAnnualInModel
import com.selmetix.f5request.model.`in`.FundBaseInfoInModel
import com.selmetix.f5request.response.CommonDataResponse
import common.NumberFormatter
import format.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import request.FundAnnualRequest
import request.FundBaseInfoRequest
import res.R
import app.config.ListUtils
import app.config.ResourceUtils2

class FundAnnualBusiness : BaseBusiness() {
    /**
     * Cleared before each new fetch and appended to only when the built model has rows, so when
     * non-empty its first entry belongs to cachedWindCode.
     */
    val annualModels = mutableListOf<F5FundAnnualOutModel>()
    var fundList: List<FundListInfo> = mutableListOf()//基金对比数据
    var startDate = ""//成立时间,格式：yyyy-MM-dd
    /**
     * One instance is reused: every call to buildFundList rewrites its fields, and every model
     * built here holds this same object.
     */
    private val headerInfo = FundListInfo()
    /**
     * Fund code of the most recent fetch, compared in initBusiness to decide between re-sending
     * and refetching.
     */
    private var cachedWindCode: String? = null
    override fun initBusiness() {
        receiveData(FundAnnualInModel::class.java) {
            // A model built earlier with data is re-sent as is for the same fund code. Another
            // fund code, or no cached model, triggers a fresh fetch.
            if (ListUtils.isNotEmpty(annualModels) && cachedWindCode == it.windCode) {//解析过一次
                saveModel(annualModels[0])//直接存model业务管理
            } else {//未解析过
                // All cached state is reset before fetching, so requestAnnualData always finds
                // startDate empty and fetches it again, and a failed comparison fetch leaves
                // fundList empty rather than holding the previous fund's rows.
                annualModels.clear()
                startDate = ""
                fundList = mutableListOf()
                cachedWindCode = it.windCode
                requestAnnualData(it)
            }
        }
    }
    /**
     * Splits source into n contiguous sublists whose sizes differ by at most one, with the larger
     * ones first; for example 10 rows and n = 3 give remainder 1 and number 3, so the ranges are
     * 0..4, 4..7 and 7..10. With fewer rows than n the last groups are empty, e.g. 2 rows and n =
     * 3 give 0..1, 1..2 and 2..2.
     */
    fun splitIntoGroups(source: List<List<String>>, n: Int): List<List<List<String>>> {
        val result = mutableListOf<List<List<String>>>()
        var remainder = source.size % n  //(先计算出余数)
        val number = source.size / n  //然后是商
        var offset = 0//偏移量
        for (i in 0 until n) {
            var value: List<List<String>> = mutableListOf()
            if (remainder > 0) {
                // A group that takes a remainder row ends one past the even split, and offset
                // shifts the start of every later group by the same amount.
                value = source.subList(i * number + offset, (i + 1) * number + offset + 1)
                remainder--
                offset++
            } else {
                value = source.subList(i * number + offset, (i + 1) * number + offset)
            }
            ListUtils.add(result, value)
        }
        return result
    }

    /**
     * 计算日期间隔的整年数
     */
    fun getFullYearsBetween(startDate: String, curDate: String): Int {
        // A new formatter is built on each call; parse throws ParseException when the text does
        // not begin with a date it can read.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startCal = Calendar.getInstance()
        val endCal = Calendar.getInstance()

        // 解析日期字符串
        startCal.time = sdf.parse(startDate)
        endCal.time = sdf.parse(curDate)

        // 计算日期、月、年三个差值
        var years = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)
        var months = endCal.get(Calendar.MONTH) - startCal.get(Calendar.MONTH)
        var days = endCal.get(Calendar.DAY_OF_MONTH) - startCal.get(Calendar.DAY_OF_MONTH)

        // 如果结束日期在开始日期的月内日期之前，则表示该年还不满year年
        if (months < 0 || months == 0 && days < 0) {
            years--
        }

        return years
    }

    /**
     * 创建基金对比数据列表
     */
    private fun buildFundList(
        dataList: List<List<String>>,
        windCode: String,
    ): MutableList<FundListInfo> {
        val fundList = mutableListOf<FundListInfo>()
        //zList[组][行][列]
        val zList: List<List<List<String>>> = this.splitIntoGroups(dataList, 3)  //拆成3组，下面按行逆序取值
        // header
        headerInfo.key = ResourceUtils2.getString(R.string.yealy)
        headerInfo.xValue = ResourceUtils2.getString(R.string.this_fund)//当前基金标签
        headerInfo.yValue =
            ValueFormatter.formatLabel(getCellValue(zList,1, 0, 1))//根据列表实际值取值
        headerInfo.zValue =
            ValueFormatter.formatLabel(getCellValue(zList,2, 0, 1))
        // Each row block below reads one row index, from 10 down to 1: the label comes from column
        // 2 of group 0, and the x, y and z values and text colors come from column 3 of groups 0,
        // 1 and 2. Row 0 of group 0 is not read.
        var fundListInfo = FundListInfo()
        fundListInfo.key =
            ValueFormatter.formatLabel(getCellValue(zList,0,10,2))
        fundListInfo.xValue =
            ValueFormatter.formatValue(
                getCellValue(zList,0,10,3))
        fundListInfo.xTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,0,10,3))
        fundListInfo.yValue =
            ValueFormatter.formatValue(
                getCellValue(zList,1,10,3))
        fundListInfo.yTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,1,10,3))
        fundListInfo.zValue =
            ValueFormatter.formatValue(
                getCellValue(zList,2,10,3))
        fundListInfo.zTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,2,10,3))
        ListUtils.add(fundList, fundListInfo)

        fundListInfo = FundListInfo()
        fundListInfo.key =
            ValueFormatter.formatLabel(getCellValue(zList,0,9,2))
        fundListInfo.xValue =
            ValueFormatter.formatValue(
                getCellValue(zList,0,9,3))
        fundListInfo.xTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,0,9,3))
        fundListInfo.yValue =
            ValueFormatter.formatValue(
                getCellValue(zList,1,9,3))
        fundListInfo.yTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,1,9,3))
        fundListInfo.zValue =
            ValueFormatter.formatValue(
                getCellValue(zList,2,9,3))
        fundListInfo.zTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,2,9,3))
        ListUtils.add(fundList, fundListInfo)

        fundListInfo = FundListInfo()
        fundListInfo.key =
            ValueFormatter.formatLabel(getCellValue(zList,0,8,2))
        fundListInfo.xValue =
            ValueFormatter.formatValue(
                getCellValue(zList,0,8,3))
        fundListInfo.xTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,0,8,3))
        fundListInfo.yValue =
            ValueFormatter.formatValue(
                getCellValue(zList,1,8,3))
        fundListInfo.yTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,1,8,3))
        fundListInfo.zValue =
            ValueFormatter.formatValue(
                getCellValue(zList,2,8,3))
        fundListInfo.zTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,2,8,3))
        ListUtils.add(fundList, fundListInfo)

        fundListInfo = FundListInfo()
        fundListInfo.key =
            ValueFormatter.formatLabel(getCellValue(zList,0,7,2))
        fundListInfo.xValue =
            ValueFormatter.formatValue(
                getCellValue(zList,0,7,3))
        fundListInfo.xTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,0,7,3))
        fundListInfo.yValue =
            ValueFormatter.formatValue(
                getCellValue(zList,1,7,3))
        fundListInfo.yTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,1,7,3))
        fundListInfo.zValue =
            ValueFormatter.formatValue(
                getCellValue(zList,2,7,3))
        fundListInfo.zTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,2,7,3))
        ListUtils.add(fundList, fundListInfo)

        fundListInfo = FundListInfo()
        fundListInfo.key =
            ValueFormatter.formatLabel(getCellValue(zList,0,6,2))
        fundListInfo.xValue =
            ValueFormatter.formatValue(
                getCellValue(zList,0,6,3))
        fundListInfo.xTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,0,6,3))
        fundListInfo.yValue =
            ValueFormatter.formatValue(
                getCellValue(zList,1,6,3))
        fundListInfo.yTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,1,6,3))
        fundListInfo.zValue =
            ValueFormatter.formatValue(
                getCellValue(zList,2,6,3))
        fundListInfo.zTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,2,6,3))
        ListUtils.add(fundList, fundListInfo)

        fundListInfo = FundListInfo()
        fundListInfo.key =
            ValueFormatter.formatLabel(getCellValue(zList,0,5,2))
        fundListInfo.xValue =
            ValueFormatter.formatValue(
                getCellValue(zList,0,5,3))
        fundListInfo.xTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,0,5,3))
        fundListInfo.yValue =
            ValueFormatter.formatValue(
                getCellValue(zList,1,5,3))
        fundListInfo.yTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,1,5,3))
        fundListInfo.zValue =
            ValueFormatter.formatValue(
                getCellValue(zList,2,5,3))
        fundListInfo.zTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,2,5,3))
        ListUtils.add(fundList, fundListInfo)

        fundListInfo = FundListInfo()
        fundListInfo.key =
            ValueFormatter.formatLabel(getCellValue(zList,0,4,2))
        fundListInfo.xValue =
            ValueFormatter.formatValue(
                getCellValue(zList,0,4,3))
        fundListInfo.xTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,0,4,3))
        fundListInfo.yValue =
            ValueFormatter.formatValue(
                getCellValue(zList,1,4,3))
        fundListInfo.yTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,1,4,3))
        fundListInfo.zValue =
            ValueFormatter.formatValue(
                getCellValue(zList,2,4,3))
        fundListInfo.zTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,2,4,3))
        ListUtils.add(fundList, fundListInfo)

        fundListInfo = FundListInfo()
        fundListInfo.key =
            ValueFormatter.formatLabel(getCellValue(zList,0,3,2))
        fundListInfo.xValue =
            ValueFormatter.formatValue(
                getCellValue(zList,0,3,3))
        fundListInfo.xTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,0,3,3))
        fundListInfo.yValue =
            ValueFormatter.formatValue(
                getCellValue(zList,1,3,3))
        fundListInfo.yTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,1,3,3))
        fundListInfo.zValue =
            ValueFormatter.formatValue(
                getCellValue(zList,2,3,3))
        fundListInfo.zTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,2,3,3))
        ListUtils.add(fundList, fundListInfo)

        fundListInfo = FundListInfo()
        fundListInfo.key =
            ValueFormatter.formatLabel(getCellValue(zList,0,2,2))
        fundListInfo.xValue =
            ValueFormatter.formatValue(
                getCellValue(zList,0,2,3))
        fundListInfo.xTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,0,2,3))
        fundListInfo.yValue =
            ValueFormatter.formatValue(
                getCellValue(zList,1,2,3))
        fundListInfo.yTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,1,2,3))
        fundListInfo.zValue =
            ValueFormatter.formatValue(
                getCellValue(zList,2,2,3))
        fundListInfo.zTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,2,2,3))
        ListUtils.add(fundList, fundListInfo)

        fundListInfo = FundListInfo()
        fundListInfo.key =
            ValueFormatter.formatLabel(getCellValue(zList,0,1,2))
        fundListInfo.xValue =
            ValueFormatter.formatValue(
                getCellValue(zList,0,1,3))
        fundListInfo.xTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,0,1,3))
        fundListInfo.yValue =
            ValueFormatter.formatValue(
                getCellValue(zList,1,1,3))
        fundListInfo.yTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,1,1,3))
        fundListInfo.zValue =
            ValueFormatter.formatValue(
                getCellValue(zList,2,1,3))
        fundListInfo.zTvColor =
            ValueFormatter.getTextColor(getCellValue(zList,2,1,3))
        ListUtils.add(fundList, fundListInfo)
        // Ten rows are appended, ordered from row 10 to row 1, which buildAnnualModel depends on
        // when it keeps the first 7, 8 or 9.
        return fundList
    }
    /**
     * Any failure in the lookup, such as an index past the end of a group, is printed and turned
     * into null, so one missing cell does not stop the other rows from being built.
     */
    private fun getCellValue(list: List<List<List<String>>>, first:Int, second:Int, third:Int):String?{
        return try {
            list[first][second][third]
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    private fun saveModel(f5OutModel: F5FundAnnualOutModel) {
        // The class object is the key the receiver uses to pick up the model.
        sendData(F5FundAnnualOutModel::class.java, f5OutModel)
    }

    /**
     * 获取年化数据
     */
    private fun buildAnnualModel(await: String) {
        // The age is recomputed against today for each branch. Example: a fund two years old fails
        // the first test (2 < 1), passes the second (2 < 3), and keeps 8 rows, which are rows 10
        // down to 3 of the groups.
        if (ListUtils.isNotEmpty(fundList)) {//有基金对比数据
            //根据基金成立年限截取对比数据
            if (!TextUtils.isEmpty(startDate)) {//获取到基金成立时间 (yyyy-MM-dd)
                fundList = if (getFullYearsBetween(startDate,
                        NumberFormatter.getFormatToday()) < 1) {//小于1年，取前7条
                    // subList不会越界
                    fundList.subList(0, 7)
                } else if (getFullYearsBetween(startDate, NumberFormatter.getFormatToday()) < 3) {//小于3年，取前8条
                    fundList.subList(0, 8)
                } else if (getFullYearsBetween(startDate, NumberFormatter.getFormatToday()) < 5) {//小于5年，取前9条
                    fundList.subList(0, 9)
                } else {//基金成立5年以上，全部保留
                    fundList
                }
            } else {//无成立时间，只取开头5条
                // In the flow started by initBusiness, an empty startDate means the comparison
                // fetch was skipped and fundList is still empty, so this branch runs only when
                // fundList was filled some other way.
                fundList = fundList.subList(0, 5)
            }
        }
        val f5OutModel = F5FundAnnualOutModel(
            headerInfo,
            fundList
        )
        // A model with data is cached before being sent, so the next receiveData for the same
        // fund takes the cache path.
        if (ListUtils.isNotEmpty(fundList)) {
            ListUtils.add(annualModels, f5OutModel)
        }
        // Sent even without rows, so the receiver always gets a model holding headerInfo, while an
        // empty model is not cached and the next request for the same fund code fetches again.
        saveModel(f5OutModel)
    }

    private fun requestAnnualData(inModel: FundAnnualInModel) {
        // A new scope is created on each request, with no reference kept to it outside the
        // coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            if (TextUtils.isEmpty(startDate)) {
                // fetchStartDate also writes startDate itself; this assignment stores the same
                // value, or an empty string on failure.
                startDate = fetchStartDate(FundBaseInfoInModel(inModel.windCode))
            }
            if (TextUtils.isEmpty(startDate)) {
                // With no inception date the model is built from the empty fundList and the scope
                // is cancelled.
                buildAnnualModel("")
                cancel()
            } else {
                //获取对比数据
                val deferred = async {
                    fetchAnnualInfo(inModel)
                }
                buildAnnualModel(deferred.await())
            }
        }
    }

    private suspend fun fetchAnnualInfo(inModel: FundAnnualInModel): String {
        return suspendCoroutine { continuation ->
            FundAnnualRequest(inModel).execute(object : ResponseCallback<CommonDataResponse<CommOutModel>> {
                override fun onSuccess(response: CommonDataResponse<CommOutModel>) {
                    // Builds the display rows from the whole table, or sets an empty list when the
                    // table is empty.
                    val dataList = response.outModel.dataList
                    if (ListUtils.isNotEmpty(dataList)) {//有基金对比数据
                        fundList = buildFundList(dataList, inModel.windCode)
                    } else {
                        fundList = mutableListOf()
                    }
                    // The continuation is resumed exactly once per callback; if neither callback
                    // fires, the coroutine stays suspended and no model is sent.
                    continuation.resume("")
                }

                override fun onError(errorResponse: ErrorResponse) {
                    // An error leaves fundList as it was; after the reset in initBusiness that is
                    // an empty list.
                    continuation.resume("")
                }
            })
        }
    }

    private suspend fun fetchStartDate(inModel: FundBaseInfoInModel): String {
        return suspendCoroutine { continuation ->
            FundBaseInfoRequest(inModel).execute(object : ResponseCallback<CommonDataResponse<CommOutModel>> {
                override fun onSuccess(response: CommonDataResponse<CommOutModel>) {
                    val dataList = response.outModel.dataList
                    if (ListUtils.isNotEmpty(dataList)) {
                        // Expects row 0 to hold at least 17 columns, with the inception date in
                        // column 16 written as yyyy-MM-dd.
                        startDate = dataList[0][16]//成立时间,格式：yyyy-MM-dd
                        continuation.resume(startDate)
                    } else {
                        // An empty table or an error gives an empty string, which makes
                        // requestAnnualData skip the comparison fetch.
                        continuation.resume("")
                    }
                }

                override fun onError(errorResponse: ErrorResponse) {
                    continuation.resume("")
                }
            })
        }
    }
}

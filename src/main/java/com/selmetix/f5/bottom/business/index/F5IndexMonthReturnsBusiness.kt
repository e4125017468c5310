/*
 * Turns an input code and year count into yearly and monthly percentage returns. An observed
 * InputModel either reposts the cached lists or resets state and opens two data subscriptions.
 * Each subscription callback stores its response and starts buildReturns only when the other
 * response is already present, so the build runs once both have arrived, in either order.
 * buildReturns appends rows to the two lists, releases both subscriptions and posts a
 * ReturnsOutModel through postOutput. Releasing uses productCode, so it must hold the code that
 * was subscribed.
 */
package com.selmetix.f5.bottom.business.index

import business.BaseBusiness
import callback.QueryCallback
import com.selmetix.log.log1.Logger
import query.QueryResult2
import date.DateUtils2
import number.NumberFormatter
import request.DataRequest

class F5IndexMonthReturnsBusiness : BaseBusiness() {

    /**
     * The latest response of each subscription. Both being non-null is the trigger for
     * buildReturns, and initBusiness resets them to null before a new request.
     */
    private var yearlyRsp: QueryResult2? = null
    private var monthlyRsp: QueryResult2? = null
    private var input: InputModel = InputModel();
    private var productCode = ""
    /**
     * buildReturns only appends to these lists, so initBusiness clears them before each new
     * request. The size of the yearly list is also the cache test in initBusiness.
     */
    private val yearlyList: ArrayList<YearlyData> = arrayListOf()
    private val monthlyList: ArrayList<MonthlyData> = arrayListOf()

    private val yearlyCallback = object : QueryCallback() {
        // Whichever of the two callbacks fires second sees the other response already set and runs
        // the build. The first one only records its response.
        fun handleResult(rsp: QueryResult2?) {
            try {
                yearlyRsp = rsp
                if (monthlyRsp != null) {
                    buildReturns()
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness\$subCallBack\$1", e)
            }
        }

        override fun onCosmosAdd(rsp: QueryResult2?) {}

        override fun onSuccess(rsp: Any?) {
            try {
                handleResult(rsp as QueryResult2?)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness\$subCallBack\$1", e)
            }
        }
    }

    private val monthlyCallback = object : QueryCallback() {
        fun handleResult(rsp: QueryResult2?) {
            try {
                monthlyRsp = rsp
                if (yearlyRsp != null) {
                    buildReturns()
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness\$subCallBack2\$1", e)
            }
        }

        override fun onCosmosAdd(rsp: QueryResult2?) {}

        override fun onSuccess(rsp: Any?) {
            try {
                handleResult(rsp as QueryResult2?)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness\$subCallBack2\$1", e)
            }
        }
    }

    /**
     * 构建年度和月度回报
     */
    @Synchronized
    private fun buildReturns() {
        // Any exception here is logged, both subscriptions are released, and nothing is posted for that build.
        runCatching {
            // 年度
            yearlyRsp?.let { rsp ->
                var lastPrice = rsp.table.getItem(0, "MATCH".uppercase()).value
                // Row 0 normally serves only as the base price. With fewer than yearCount+1 rows,
                // row 0 gets its own return from its PRECLOSE. For example, yearCount 3 with 3
                // rows gives 1 entry here plus 2 from the loop, the same count that 4 rows give
                // from the loop alone.
                if (rsp.table.rowCount < input.yearCount + 1) {  //截取前N年
                    val price = rsp.table.getItem(0, "PRECLOSE".uppercase()).value
                    if (price > 0) {  //避免数据异常，除数不能为0
                        val time = rsp.table.getItem(0, "_DATE".uppercase()).value
                        val yearlyData = YearlyData(
                            DateUtils2.formatDate(time.toInt()).substring(0, 4),// 取年份
                            "${NumberFormatter.format(100 * ((lastPrice - price) / price), 2)}%"
                        )
                        yearlyList.add(yearlyData)
                    }
                }

                // Each row's return is measured against the previous row's MATCH. For example, 100
                // then 110 gives 100*((110-100)/100) = 10 before formatting and the % suffix.
                for (i in 1 until rsp.table.rowCount) {
                    val time = rsp.table.getItem(i, "_DATE".uppercase()).value
                    val price = rsp.table.getItem(i, "MATCH".uppercase()).value
                    val yearlyData = YearlyData(
                        DateUtils2.formatDate(time.toInt()).substring(0, 4),// 取年份
                        "${NumberFormatter.format(100 * ((price - lastPrice) / lastPrice), 2)}%"
                    )
                    lastPrice = price
                    yearlyList.add(yearlyData)
                }
                // Releases the yearly subscription for productCode once its list is built.
                queryYearly()
            }
            // 月度
            monthlyRsp?.let { rsp ->
                var lastPrice = rsp.table.getItem(0, "MATCH".uppercase()).value

                // The same base-row rule as the yearly block, with twelve rows per year. The label
                // keeps six characters of the formatted date instead of four.
                if (rsp.table.rowCount < input.yearCount * 12 + 1) {
                    val price = rsp.table.getItem(0, "PRECLOSE".uppercase()).value
                    if (price > 0) {  //避免除数为0
                        val time = rsp.table.getItem(0, "_DATE".uppercase()).value
                        val monthlyData = MonthlyData(
                            DateUtils2.formatDate(time.toInt()).substring(0, 6),// 去六位，取到月份
                            "${NumberFormatter.format((lastPrice - price) / price * 100, 2)}%"
                        )
                        monthlyList.add(monthlyData)
                    }
                }

                for (i in 1 until rsp.table.rowCount) {
                    val time = rsp.table.getItem(i, "_DATE".uppercase()).value
                    val price = rsp.table.getItem(i, "MATCH".uppercase()).value
                    val yearlyData = MonthlyData(
                        DateUtils2.formatDate(time.toInt()).substring(0, 6),
                        "${NumberFormatter.format(100 * ((price - lastPrice) / lastPrice), 2)}%"
                    )
                    lastPrice = price
                    monthlyList.add(yearlyData)
                }
                queryMonthly()

                // Output is posted only from the monthly block, after both lists are filled. A
                // build with a null monthly response posts nothing.
                val model = F5IndexMonthReturnsModel()
                model.monthlyList = monthlyList
                model.yearlyList = yearlyList
                val event = ReturnsOutModel(model)
                postOutput(event)
            }
        }.onFailure {
            // Entries appended before the exception stay in the lists until the next new request
            // clears them.
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness", it)
            queryYearly()
            queryMonthly()
        }
    }

    /**
     * Dispatch runs inside post. Failures while scheduling and while dispatching are both logged
     * rather than thrown.
     */
    private fun postOutput(event: ReturnsOutModel) {
        try {
            post {
                try {
                    dispatch(ReturnsOutModel::class.java, event)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness", e)
        }
    }

    private fun handleInput(monthReturnsModel: InputModel) {  //处理输入事件
        try {
            productCode = monthReturnsModel.code
            // Each request asks for one row more than the entries needed: yearCount+1 yearly rows
            // and 12*yearCount+1 monthly rows. The extra row is the base price for the first
            // return. productCode is set before subscribing so that the later release finds it.
            DataRequest.subscribe(0, "年度回报", monthReturnsModel.code, monthReturnsModel.yearCount + 1, 0, 3, 1, yearlyCallback)
            DataRequest.subscribe(0, "月度回报", monthReturnsModel.code, 12 * monthReturnsModel.yearCount + 1, 0, 2, 1, monthlyCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness", e)
        }
    }

    /**
     * Releases the yearly callback's subscription for the current productCode. No new request is
     * sent.
     */
    private fun queryYearly() {
        try {
            DataRequest.unsubscribe(productCode, yearlyCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness", e)
        }
    }

    private fun queryMonthly() {
        try {
            DataRequest.unsubscribe(productCode, monthlyCallback)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness", e)
        }
    }

    override fun initBusiness() {
        try {
            observe(InputModel::class.java) { event ->
                try {
                    val eventObj = event as InputModel
                    // input is replaced before the cache test, so the test compares against the
                    // new yearCount.
                    input = eventObj
                    // When the yearly list already holds yearCount entries for the same code, the
                    // cached lists are reposted without a new request.
                    if (yearlyList.size == this.input.yearCount && productCode == eventObj.code) {
                        val model = F5IndexMonthReturnsModel()
                        model.monthlyList = monthlyList
                        model.yearlyList = yearlyList
                        val outEvent = ReturnsOutModel(model)
                        postOutput(outEvent)
                        return@observe
                    } else {
                        // Clearing both responses keeps a leftover response for the previous code
                        // from pairing with the first response for the new code.
                        yearlyList.clear()
                        monthlyList.clear()
                        yearlyRsp = null
                        monthlyRsp = null
                        // The release runs before handleInput because handleInput overwrites
                        // productCode. An empty code means nothing has been subscribed yet.
                        if (productCode.isNotEmpty()) {
                            queryYearly()
                            queryMonthly()
                        }
                        handleInput(eventObj)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness\$initBusiness\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.index.F5IndexMonthReturnsBusiness", e)
        }
    }
}

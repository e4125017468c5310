/*
 * Loads a stock index's return table and hands it to the view through LiveData as rows of four
 * text columns: a label and three series values. request runs a report query and turns its first
 * three result rows into a header row and nine period-return rows. It also stores the second row's
 * windCode in windCodeAnother. requestAnnualData keeps only the header and subscribes to yearly
 * series for 000300.SH and the given code; whichever callback arrives second runs dealData, which
 * adds one row per benchmark year and fills column1. This relies on request having filled the
 * header and windCodeAnother first, because a non-empty windCodeAnother adds a third subscription
 * that fills column2 before the rows are reversed, posted and unsubscribed.
 */
package wind.android.f5.view.bottom.subview

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.NumberUtils2
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import request.DataRequest
import numbers.formatDecimal
import query.QueryResult2
import resources.InfoTypeKeys
import skydata.SkyResult
import text.dealNull
import text.toDateString
import app.config.DateUtils2
import app.config.ListUtils
import app.config.ResourceUtils2
import convert.toDoubleValue

/**
 * The period table and the yearly table share the single showData list, so each request trims or
 * clears the rows left by the other.
 */
class StockIndexReturnAndRiskViewModel : ViewModel() {

    /**
     * request posts null when the report errors, comes back empty or fails to parse, so observers
     * must treat null as no data.
     */
    private val _stockIndexReturnAndRiskModelLiveData = MutableLiveData<List<StockIndexReturnAndRiskModel>>()
    val stockIndexReturnAndRiskModelLiveData: LiveData<List<StockIndexReturnAndRiskModel>> =
        _stockIndexReturnAndRiskModelLiveData

    /**
     * Entry 0 is always the header (label plus three short names); the entries after it are either
     * the nine period rows or one row per year, with column1 to column3 holding the three series.
     */
    var showData = mutableListOf<StockIndexReturnAndRiskModel>()

    private var sub1CosmosRsp: QueryResult2? = null //年度回报
    private var sub2CosmosRsp: QueryResult2? = null //年度回报(沪深300)
    /**
     * Set only by request; unSub and unSub3 unsubscribe subCallBack1 under this code, not under
     * the one passed to requestAnnualData.
     */
    private var windCode: String = ""
    /**
     * Read from the windCode column of the report's second row, the same row that supplies the
     * column2 short name; if it is empty, dealData posts at once, otherwise a third yearly
     * subscription fills column2.
     */
    private var windCodeAnother: String = ""

    /**
     * Sends the report query and, in the listener, builds the header and nine period rows, posting
     * the list or null.
     */
    fun request(windCode: String, yearType: Int) {
        try {
            this.windCode = windCode
            // Clearing first stops rows from an earlier call from staying in front of the new
            // header.
            showData.clear()
            // The columns listed in showcolumnname are the keys later looked up in columnIndex;
            // the comparison index is fixed to 000300.SH and the end date is today.
            val sql = "report name=F9.Index.IndexReturnAndRisk3 windCode=[$windCode] windCodeIC=[000300.SH] yearType=[$yearType] lan=[cn] endDate=[${DateUtils2.getCurrentDate()}] showcolumnname=[changeSevenDay,change1M,change3M,change6M,change1Y,return3Y,return5Y,return10Y,returnBase,windCode,shortName] sourceappname=[mobile,Android]"
            SkyFund.requestReport(
                sql, SkyLogInfo("指数F5-资料-指数回报"),
                object : ISkyDataListenerEx {
                    override fun OnSkyCallback(data: SkyResult?) {
                        try {
                            // The columnIndex check is needed because every cell below is found by
                            // column name rather than by position.
                            if (data == null || ListUtils.isEmpty(data.rows) || data.columnIndex.isNullOrEmpty()) {
                                _stockIndexReturnAndRiskModelLiveData.postValue(null)
                            } else {
                                // Fewer than three rows, or a cell that is not a String at the `as
                                // String?` cast, throws here and ends in onFailure posting null;
                                // rows added before the failure stay in showData.
                                kotlin.runCatching {
                                    // Only rows[1] feeds windCodeAnother, so the yearly flow
                                    // compares against the second series of the report.
                                    windCodeAnother =
                                        data.columnIndex["windCode"]?.let { (data.rows[1] as ArrayList<*>)[it]?.toString() }
                                            .dealNull()
                                    // Header row: rows[0], rows[1] and rows[2] map to column1,
                                    // column2 and column3, and each later row keeps that same
                                    // mapping.
                                    showData.add(
                                        StockIndexReturnAndRiskModel(
                                            column0 = ResourceUtils2.getString(InfoTypeKeys.f5_period),
                                            column1 = data.columnIndex["shortName"]?.let { (data.rows[0] as ArrayList<*>)[it]?.toString() },
                                            column2 = data.columnIndex["shortName"]?.let { (data.rows[1] as ArrayList<*>)[it]?.toString() },
                                            column3 = data.columnIndex["shortName"]?.let { (data.rows[2] as ArrayList<*>)[it]?.toString() },
                                        )
                                    )
                                    showData.add(
                                        StockIndexReturnAndRiskModel(
                                            column0 = ResourceUtils2.getString(InfoTypeKeys.recent_one_week),
                                            column1 = "${data.columnIndex["changeSevenDay"]?.let { ((data.rows[0] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column2 = "${data.columnIndex["changeSevenDay"]?.let { ((data.rows[1] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column3 = "${data.columnIndex["changeSevenDay"]?.let { ((data.rows[2] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%"
                                        )
                                    )
                                    showData.add(
                                        StockIndexReturnAndRiskModel(
                                            column0 = ResourceUtils2.getString(InfoTypeKeys.recent_one_month),
                                            column1 = "${data.columnIndex["change1M"]?.let { ((data.rows[0] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column2 = "${data.columnIndex["change1M"]?.let { ((data.rows[1] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column3 = "${data.columnIndex["change1M"]?.let { ((data.rows[2] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%"
                                        )
                                    )
                                    showData.add(
                                        StockIndexReturnAndRiskModel(
                                            column0 = ResourceUtils2.getString(InfoTypeKeys.recent_three_months),
                                            column1 = "${data.columnIndex["change3M"]?.let { ((data.rows[0] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column2 = "${data.columnIndex["change3M"]?.let { ((data.rows[1] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column3 = "${data.columnIndex["change3M"]?.let { ((data.rows[2] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%"
                                        )
                                    )
                                    showData.add(
                                        StockIndexReturnAndRiskModel(
                                            column0 = ResourceUtils2.getString(InfoTypeKeys.recent_six_months),
                                            column1 = "${data.columnIndex["change6M"]?.let { ((data.rows[0] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column2 = "${data.columnIndex["change6M"]?.let { ((data.rows[1] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column3 = "${data.columnIndex["change6M"]?.let { ((data.rows[2] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%"
                                        )
                                    )
                                    showData.add(
                                        StockIndexReturnAndRiskModel(
                                            column0 = ResourceUtils2.getString(InfoTypeKeys.recent_one_year),
                                            column1 = "${data.columnIndex["change1Y"]?.let { ((data.rows[0] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column2 = "${data.columnIndex["change1Y"]?.let { ((data.rows[1] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column3 = "${data.columnIndex["change1Y"]?.let { ((data.rows[2] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%"
                                        )
                                    )
                                    showData.add(
                                        StockIndexReturnAndRiskModel(
                                            column0 = ResourceUtils2.getString(InfoTypeKeys.recent_three_years),
                                            column1 = "${data.columnIndex["return3Y"]?.let { ((data.rows[0] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column2 = "${data.columnIndex["return3Y"]?.let { ((data.rows[1] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column3 = "${data.columnIndex["return3Y"]?.let { ((data.rows[2] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%"
                                        )
                                    )
                                    showData.add(
                                        StockIndexReturnAndRiskModel(
                                            column0 = ResourceUtils2.getString(InfoTypeKeys.recent_five_years),
                                            column1 = "${data.columnIndex["return5Y"]?.let { ((data.rows[0] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column2 = "${data.columnIndex["return5Y"]?.let { ((data.rows[1] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column3 = "${data.columnIndex["return5Y"]?.let { ((data.rows[2] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%"
                                        )
                                    )
                                    showData.add(
                                        StockIndexReturnAndRiskModel(
                                            column0 = ResourceUtils2.getString(InfoTypeKeys.recent_ten_year),
                                            column1 = "${data.columnIndex["return10Y"]?.let { ((data.rows[0] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column2 = "${data.columnIndex["return10Y"]?.let { ((data.rows[1] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column3 = "${data.columnIndex["return10Y"]?.let { ((data.rows[2] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%"
                                        )
                                    )
                                    showData.add(
                                        StockIndexReturnAndRiskModel(
                                            column0 = ResourceUtils2.getString(InfoTypeKeys.since_base_date),
                                            column1 = "${data.columnIndex["returnBase"]?.let { ((data.rows[0] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column2 = "${data.columnIndex["returnBase"]?.let { ((data.rows[1] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%",
                                            column3 = "${data.columnIndex["returnBase"]?.let { ((data.rows[2] as ArrayList<*>)[it] as String?).toDoubleValue(0.0).formatDecimal(2) }}%"
                                        )
                                    )
                                    // The posted list has ten entries: the header plus nine
                                    // periods, from one week up to since the base date.
                                    _stockIndexReturnAndRiskModelLiveData.postValue(showData)
                                }.onFailure {
                                    _stockIndexReturnAndRiskModelLiveData.postValue(null)
                                }
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskViewModel\$request\$1",
                                e
                            )
                        }
                    }

                    // A transport error also posts null, so the view gets the same empty signal as
                    // for an empty report.
                    override fun OnSkyError(code: Int, serialNum: Int) {
                        try {
                            _stockIndexReturnAndRiskModelLiveData.postValue(null)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskViewModel\$request\$1",
                                e
                            )
                        }
                    }
                }
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskViewModel", e)
        }
    }

    /**
     * Starts the yearly comparison; the result appears only after both first subscriptions answer.
     */
    fun requestAnnualData(windCode: String) {
        try {
            // Keeps only the header so year rows can be appended after it; if request has not
            // filled showData, nothing is trimmed.
            if (showData.size > 1) showData = showData.subList(0, 1).toMutableList()
            // Clearing both responses resets the gate in subCallBack1 and subCallBack2, so
            // dealData waits for fresh data from both feeds.
            sub1CosmosRsp = null
            sub2CosmosRsp = null
            // The benchmark feed goes to subCallBack2 and feeds column3; the numeric arguments
            // pass to DataRequest unchanged.
            DataRequest.subscribe(
                0,
                "年度回报",
                "000300.SH",
                11,
                0,
                3,
                1,
                subCallBack2
            )
            DataRequest.subscribe(
                0,
                "年度回报",
                windCode,
                11,
                0,
                3,
                1,
                subCallBack1
            )
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskViewModel", e)
        }
    }

    /**
     * Receives the yearly series for windCode, whose returns go into column1.
     */
    private val subCallBack1 = object : NumberUtils2() {
        override fun onSuccess(rsp: QueryResult2?) {
            try {
                sub1CosmosRsp = rsp
                // Runs dealData only when the benchmark response has also arrived; a null rsp
                // leaves the gate closed for the other callback.
                if (sub2CosmosRsp != null) {
                    dealData()
                }
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog(
                    "wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskViewModel\$subCallBack1\$1",
                    e
                )
            }
        }

        // Added data is ignored; only onSuccess drives the table.
        override fun onCosmosAdd(rsp: QueryResult2?) {
        }
    }
    /**
     * Mirror of subCallBack1 for the 000300.SH series, whose returns go into column3.
     */
    private val subCallBack2 = object : NumberUtils2() {
        override fun onSuccess(rsp: QueryResult2?) {
            try {
                sub2CosmosRsp = rsp
                if (sub1CosmosRsp != null) {
                    dealData()
                }
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog(
                    "wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskViewModel\$subCallBack2\$1",
                    e
                )
            }
        }

        override fun onCosmosAdd(rsp: QueryResult2?) {
        }
    }

    /**
     * Receives the series for windCodeAnother and fills column2 using the same method dealData
     * uses for column1.
     */
    private val subCallBack3 = object : NumberUtils2() {
        override fun onSuccess(rsp: QueryResult2?) {
            try {
                runCatching {
                    if (rsp != null) {
                        // Row 0 is only the base price; each following row's return is measured
                        // from the row before it.
                        var firstPrice = rsp.table.getCell(0, "MATCH".uppercase()).value
                        // For series shorter than eleven rows, the first row also gets a return,
                        // measured against its PRECLOSE; a PRECLOSE of zero or less skips it.
                        if (rsp.table.rowCount < 11) {
                            val preClose = rsp.table.getCell(0, "PRECLOSE".uppercase()).value
                            if (preClose > 0) {
                                val column =
                                    (100 * ((firstPrice - preClose) / preClose)).formatDecimal(2) + "%"
                                // The table is aligned to the end of showData: with 11 entries and
                                // rowCount 5, row 0 lands on index 6 and rows 1 to 4 on indexes 7
                                // to 10.
                                showData[showData.size - rsp.table.rowCount].column2 = column
                            }
                        }
                        for (i in 1 until rsp.table.rowCount) {
                            val price = rsp.table.getCell(i, "MATCH".uppercase()).value
                            // Example: previous price 200 and price 210 give 100.0 * 10 / 200 = 5,
                            // formatted and suffixed with %.
                            val column = (100.0 * ((price - firstPrice) / firstPrice)).formatDecimal(2) + "%"
                            showData[showData.size - rsp.table.rowCount + i].column2 = column
                            firstPrice = price
                        }
                        // Both earlier responses must still be present; once column2 is filled
                        // this is the final step of the yearly flow.
                        if (sub1CosmosRsp != null && sub2CosmosRsp != null && showData.size > 1) {
                            // Reverses only the year rows, so they come out in the opposite order
                            // to the series and the header stays first.
                            val subList = showData.drop(1).reversed()
                            showData = listOf(showData[0]).plus(subList).toMutableList()
                            _stockIndexReturnAndRiskModelLiveData.postValue(showData)
                            // Drops all three yearly subscriptions after the single post.
                            unSub3()
                        }
                    }
                }
            }catch (e: Throwable){
                Logger.getInstance().tryCatchLog(
                    "wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskViewModel\$subCallBack3\$1",
                    e
                )
            }
        }

        override fun onCosmosAdd(rsp: QueryResult2?) {}
    }

    // Builds the yearly rows from the benchmark series, then fills in this index's yearly returns
    @Synchronized
    private fun dealData() {
        // Failures here are swallowed by runCatching, so an index out of range, such as a series
        // longer than the benchmark rows, posts nothing.
        kotlin.runCatching {
            // Trimming again means a repeated onSuccess rebuilds the year rows instead of
            // appending duplicates.
            if (showData.size > 1) showData = showData.subList(0, 1).toMutableList()
            sub2CosmosRsp?.let {
                // Despite its name, date holds the previous row's price, the base for the next
                // year's return.
                var date = it.table.getCell(0, "MATCH".uppercase()).value
                for (i in 1 until it.table.rowCount) {
                    // The year label is the first four characters of the _DATE cell after it is
                    // turned into a date string.
                    val year = it.table.getCell(i, "_DATE".uppercase()).value.toInt().toDateString().substring(0, 4)
                    val price = it.table.getCell(i, "MATCH".uppercase()).value
                    // Example: prices 100 then 110 give 100 * 10 / 100 = 10, formatted and
                    // suffixed with %.
                    val column3 = (100 * ((price - date) / date)).formatDecimal(2) + "%"
                    // Each benchmark row after the first adds one entry, so N rows leave showData
                    // at N entries including the header; column1 and column2 start as 0.00%
                    // placeholders.
                    showData.add(
                        StockIndexReturnAndRiskModel(
                            column0 = year,
                            column1 = "0.00%",
                            column2 = "0.00%",
                            column3 = column3,
                        )
                    )
                    date = price
                }
            }
            sub1CosmosRsp?.let { qt ->
                var firstPrice = qt.table.getCell(0, "MATCH".uppercase()).value
                // Same short-series rule as subCallBack3: a series under eleven rows gets a
                // first-year return from PRECLOSE when PRECLOSE is above zero.
                if (qt.table.rowCount < 11) {
                    val preClose = qt.table.getCell(0, "PRECLOSE".uppercase()).value
                    if (preClose > 0) {
                        val column = ((firstPrice - preClose) / preClose * 100).formatDecimal(2) + "%"
                        // Index size minus rowCount lines this series' last row up with the last
                        // benchmark year, so a shorter series fills only the latest years.
                        showData[showData.size - qt.table.rowCount].column1 = column
                    }
                }
                for (i in 1 until qt.table.rowCount) {
                    val price = qt.table.getCell(i, "MATCH".uppercase()).value
                    val column = ((price - firstPrice) / firstPrice * 100).formatDecimal(2) + "%"
                    showData[showData.size - qt.table.rowCount + i].column1 = column
                    firstPrice = price
                }
            }

            // With no second code, column2 keeps its placeholders and the table is finished here.
            if (TextUtils.isEmpty(windCodeAnother)) {
                if (sub1CosmosRsp != null && sub2CosmosRsp != null && showData.size > 1) {
                    val subList = showData.drop(1).reversed()
                    // Builds a new list with the header first and the year rows reversed, then
                    // posts it.
                    showData = listOf(showData[0]).plus(subList).toMutableList()
                    _stockIndexReturnAndRiskModelLiveData.postValue(showData)
                    unSub()
                }
            } else {
                // With a second code, posting waits for subCallBack3, which also fills column2,
                // reverses the rows and unsubscribes.
                DataRequest.subscribe(
                    0,
                    "年度回报",
                    windCodeAnother,
                    11,
                    0,
                    3,
                    1,
                    subCallBack3
                )
            }
        }
    }

    /**
     * Drops the two subscriptions made by requestAnnualData, under windCode as set by request.
     */
    fun unSub() {
        try {
            DataRequest.unsubscribe(windCode, subCallBack1)
            DataRequest.unsubscribe("000300.SH", subCallBack2)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskViewModel", e)
        }
    }

    /**
     * Also drops the windCodeAnother subscription; used once subCallBack3 has posted.
     */
    fun unSub3() {
        try {
            DataRequest.unsubscribe(windCode, subCallBack1)
            DataRequest.unsubscribe("000300.SH", subCallBack2)
            DataRequest.unsubscribe(windCodeAnother, subCallBack3)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskViewModel", e)
        }
    }
}

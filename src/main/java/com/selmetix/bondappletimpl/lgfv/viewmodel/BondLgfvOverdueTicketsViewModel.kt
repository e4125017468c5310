/*
 * Loads the overdue commercial ticket report for a chosen area and turns it into table rows. The
 * view model keeps a date window, set at construction, and the selected AreaNode. The window runs
 * from the first day of last month a year back to the last day of last month. requestData reads
 * both, posts Loading and sends a JSON request whose reply goes through handleTicketResponse. That
 * method parses the items, formats each one and builds one ReportCell per key through buildCell in
 * getColumnKeys order, posting the rows before the caller posts Success. Failures post Error with
 * an empty table, and the column getters describe the same eleven columns by position.
 */
package com.selmetix.bondappletimpl.lgfv.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.config.DateFormatProvider
import utils.JsonUtils
import utils.ResourceUtils
import app.http2.HttpCallbacks
import app.http2.HttpClient
import language.DeviceLanguage
import res.ArrayRes
import res.DimenRes
import com.google.gson.Gson
import com.selmetix.bondappletimpl.lgfv.model.BondLGFVBaseHttpDataModel
import com.selmetix.bondappletimpl.lgfv.model.BondLGFVOverDueTicketModel
import com.selmetix.bondappletimpl.progressissuance.model.LoadState
import com.selmetix.bondbase.view.area.model.AreaNode
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import okhttp3.Call
import ui.wui.report.model.ReportCell
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

/**
 * 逾期商票
 */
class BondLgfvOverdueTicketsViewModel: BondLgfvBaseSimpleViewModel() {

    // 开始时间 一年前
    val startDate = MutableLiveData<String?>()

    // 结束时间 上个月
    val endDate = MutableLiveData<String?>()

    // 发行人所在地
    val areaNode = MutableLiveData<AreaNode>()

    /**
     * These are the keys of the eleven columns: getColumnKeys lists them in display order and
     * buildCell matches on them, so adding a column means touching both places and every other
     * column getter.
     */
    val columnAcceptor = "acceptor"
    private val columnClosingDate = "closingDate"
    private val columnDueAmount = "dueAmount"
    private val columnTotalDueAmount = "totalDueAmount"
    private val columnBank = "bank"
    private val columnGroupSystemName = "groupSystemName"
    private val columnIndustryGb = "industry_GB"
    private val columnProvince = "province"
    private val columnCity = "city"
    private val columnRegion = "region"
    private var columnAnnouncementDate = "announcementDate"
    /**
     * These are the default input and output formats for reformatDate, shared by all its calls;
     * SimpleDateFormat keeps mutable state while parsing and formatting, which is why reformatDate
     * locks while using them.
     */
    private val compactDateFormat = SimpleDateFormat("yyyyMMdd")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Runs during construction, so both dates exist before any requestData; initDates uses
     * setValue, which LiveData allows only on the main thread.
     */
    init{
        this.initDates()
    }
    /**
     * Column titles come from a string array resource and are matched to the keys of getColumnKeys
     * by position.
     */
    override fun getColumnNames(): List<String>? {
        try {
            return ResourceUtils.getStringArray(ArrayRes.bond_applet_lgfv_over_due_columns).toMutableList()
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }
        return null
    }

    /**
     * This order is the cell order of every row, because handleTicketResponse maps these keys in
     * turn through buildCell.
     */
    override fun getColumnKeys(): List<String>? {
        try {
            return listOf(
                columnAcceptor, columnClosingDate, columnDueAmount, columnTotalDueAmount,
                columnBank, columnGroupSystemName, columnIndustryGb, columnProvince,
                columnCity, columnRegion, columnAnnouncementDate
            )
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }
        return null
    }

    /**
     * Gives one entry per key in getColumnKeys order; only the two amount columns, third and
     * fourth, differ from the rest.
     */
    override fun getColumnWidths(): List<Int>? {
        try {
            return listOf(3, 3, 5, 5, 3, 3, 3, 3, 3, 3, 3)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }
        return null
    }

    /**
     * Gives one dimension per key in getColumnKeys order: acceptor and the two amount columns use
     * dp_140, and the other eight columns use dp_100.
     */
    override fun getColumnWeights(): List<Float>? {
        try {
            return listOf(
                ResourceUtils.getDimension(DimenRes.dp_140),
                ResourceUtils.getDimension(DimenRes.dp_100),
                ResourceUtils.getDimension(DimenRes.dp_140),
                ResourceUtils.getDimension(DimenRes.dp_140),
                ResourceUtils.getDimension(DimenRes.dp_100),
                ResourceUtils.getDimension(DimenRes.dp_100),
                ResourceUtils.getDimension(DimenRes.dp_100),
                ResourceUtils.getDimension(DimenRes.dp_100),
                ResourceUtils.getDimension(DimenRes.dp_100),
                ResourceUtils.getDimension(DimenRes.dp_100),
                ResourceUtils.getDimension(DimenRes.dp_100),
            )
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }
        return null
    }

    /**
     * Gives eleven false values, one per column key.
     */
    override fun getColumnFlags(): List<Boolean>? {
        try {
            return listOf(
                false, false, false, false, false, false, false, false, false, false, false
            )
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }
        return null
    }

    override fun requestData(
        columns: List<String>,
        sortRule: String,
        reloadDataSortInfo: Boolean
    ) {
        try {
            // With no area selected, nothing is sent and no state is posted, so loadState keeps
            // whatever value it had.
            val word = areaNode.value ?: return
            // postValue lets this run off the main thread; observers receive the value later, on
            // the main thread.
            loadState.postValue(LoadState.Loading)
            val lan = AppLanguageUtils.getLanguage()
            // Either date may be null if its helper failed and logged; a null date is still put
            // into the request map.
            val startDate = startDate.value
            val endDate = endDate.value
            // A node without children sends its own code, while a node with children sends only
            // the children's codes: a node with three children yields three codes and never the
            // parent's.
            val citycodes = if(word.children.isNullOrEmpty())listOf(word.code) else word.children!!.map { it.code }
            // The request asks for page 1 with a page size of 100, names a fixed report, and sorts
            // by announcementDate in descending order.
            val paramsMap = mapOf(
                "pageInfo" to mapOf("pageSize" to "100", "pageNo" to "1"),
                "params" to mapOf(
                    "startDate" to startDate,
                    "endDate" to endDate,
                    "cityCodes" to citycodes,
                    "industryCodes" to emptyList<String>(),
                    "report" to true,
                    "ccid" to "1"
                ),
                "reportName" to "OverDueCommercialTicket",
                "sortInfo" to mapOf("direction" to "DESC", "sortType" to "announcementDate")
            )
            // The base URL is looked up in ServerConfig by server name; the lan query value and
            // the language header come from two separate language sources.
            val api = ServerConfig.getInstance().getServerUrl("FixedIncomeServer") +
                    "/example.risk.platform/api/warning/get_dbreport?lan=$lan"

            // The header is en-US only when the device language is English, and zh-CN for any
            // other language.
            val headers = HashMap<String, String>().apply {
                if(DeviceLanguage.isEnglish()) put("wind-language", "en-US")
                else put("wind-language", "zh-CN")
            }
            val json = JsonUtils.toJson(paramsMap)
            HttpClient.post(api, json, headers, object : HttpCallbacks.ResponseCallback<String> {
                // On a transport failure, Error is posted first, then an empty table, so rows from
                // an earlier load are cleared.
                override fun onFailure(call: Call?, e: Exception?) {
                    try {
                        loadState.postValue(LoadState.Error)
                        e?.printStackTrace()
                        resultRows.postValue(emptyList())
                    }catch (e1: Throwable){
                        Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel\$requestChild\$1", e1)
                    }
                }

                override fun onResponse(response: String?) {
                    try {
                        // Success is posted for an empty body; an unparsable body is an Error.
                        // The rows are empty in both cases.
                        if (handleTicketResponse(response, sortRule)) {
                            loadState.postValue(LoadState.Success)
                        }
                    }catch (e1: Throwable){
                        Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel\$requestChild\$1", e1)
                    }
                }
            })
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }
    }

    // 处理返回数据
    private fun handleTicketResponse(bodyStr: String?, sortRule: String): Boolean {
        // Returns false only when parsing failed and Error has already been posted, so the caller
        // skips Success; every other path returns true.
        try {
            // A null or empty body counts as success with no rows.
            if (bodyStr == null || TextUtils.isEmpty(bodyStr)) {
                resultRows.postValue(emptyList())
                return true
            }
            try {
                // Any parse or cast failure falls to the catch below, which yields an empty
                // table and the Error state.
                // The row type goes to Gson in a TypeToken: from the bare class Gson would make the
                // rows maps, and every reply would end as an empty table.
                val model = Gson().fromJson<BondLGFVBaseHttpDataModel<MutableList<BondLGFVOverDueTicketModel>>?>(bodyStr, object : com.google.gson.reflect.TypeToken<BondLGFVBaseHttpDataModel<MutableList<BondLGFVOverDueTicketModel>>>() {}.type)
                // A reply whose data is missing or empty also gives an empty table and still
                // counts as success.
                if (model?.data.isNullOrEmpty()) {
                    resultRows.postValue(emptyList())
                } else {
                    val result = mutableListOf<List<ReportCell?>>()
                    val childList = model?.data ?: mutableListOf()
                    // Each item's format() runs before its cells are built; onEach passes the same
                    // items on, so buildCell reads whatever format() left on them.
                    childList.onEach { it: BondLGFVOverDueTicketModel -> it.format() }.toMutableList()
                        .forEach { child ->
                            val rowCells = getColumnKeys()!!.map { key ->
                                buildCell(child, key)
                            }
                            result.add(rowCells)
                        }
                    // The rows are posted before the caller posts Success.
                    resultRows.postValue(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Error is posted before the empty rows, the same order that onFailure uses.
                loadState.postValue(LoadState.Error)
                resultRows.postValue(emptyList())
                return false
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }
        return true
    }

    // 设置表格
    fun buildCell(item: BondLGFVOverDueTicketModel, column: String): ReportCell? {
        try {
            // An unknown key gives a blank cell rather than null; a thrown error gives null, which
            // the row type allows.
            return when (column) {
                columnAcceptor -> ReportCell().apply {
                    setColumnFormatValue(item.acceptor)
                }

                columnClosingDate -> ReportCell().apply {
                    // Dates arrive as yyyyMMdd and are shown as yyyy-MM-dd; a null or unreadable
                    // date is shown as --.
                    setColumnFormatValue(reformatDate(item.closingDate))
                }

                columnDueAmount -> ReportCell().apply {
                    setColumnFormatValue(item.dueAmount)
                }

                columnTotalDueAmount -> ReportCell().apply {
                    setColumnFormatValue(item.totalDueAmount)
                }

                columnBank -> ReportCell().apply {
                    setColumnFormatValue(item.bank)
                }

                columnGroupSystemName -> ReportCell().apply {
                    setColumnFormatValue(item.groupSystemName)
                }

                columnIndustryGb -> ReportCell().apply {
                    setColumnFormatValue(item.industry_GB)
                }

                columnProvince -> ReportCell().apply {
                    setColumnFormatValue(item.province)
                }

                columnCity -> ReportCell().apply {
                    setColumnFormatValue(item.city)
                }

                columnRegion -> ReportCell().apply {
                    setColumnFormatValue(item.region)
                }

                columnAnnouncementDate -> ReportCell().apply {
                    setColumnFormatValue(reformatDate(item.announcementDate))
                }

                else -> ReportCell()
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }
        return null
    }

    /**
     * Both dates use the compact yyyyMMdd pattern, and a helper that fails leaves its date null.
     */
    private fun initDates(){
        try {
            this.endDate.value = formatEndDate("yyyyMMdd")
            this.startDate.value = formatStartDate("yyyyMMdd")
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }

    }

    // 上个月
    fun formatEndDate(pattern: String): String? {
        try {
            val calendar = Calendar.getInstance()
            // Moving to day 1 before stepping back a month keeps the step independent of today's
            // day. The day is then set to that month's last day, so from mid-March the result is
            // the last day of February, 28 or 29 depending on leap year.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.MONTH, -1)
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, maxDay)
            // The formatter comes from DateFormatProvider by pattern, not from the instance
            // fields.
            val sdf = DateFormatProvider.getInstance().getSimpleDateFormat(pattern)
            return sdf.format(calendar.time)

        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }
        return null

    }

    // 一年前
    fun formatStartDate(pattern: String): String? {
        try {
            val calendar = Calendar.getInstance()
            // Takes day 1 of last month, then steps back one year: from mid-March this yields
            // February 1 of the previous year, so together with formatEndDate the window spans
            // thirteen calendar months.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.MONTH, -1)
            calendar.add(Calendar.YEAR, -1)
            val sdf = DateFormatProvider.getInstance().getSimpleDateFormat(pattern)
            return sdf.format(calendar.time)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }

        return null
    }

    /**
     * The default formats are the shared instance fields; callers may pass their own formats.
     */
    fun reformatDate(dateNet: String?, sdfIn : SimpleDateFormat = compactDateFormat, sdfOut: SimpleDateFormat = dateFormat): String? {
        try {
            try {
                // The lock is on the view model, so concurrent calls on one instance take turns
                // using the shared formats; the lock is taken even when a caller passes its own
                // formats.
                return synchronized(this) {
                    // A null or unparsable input throws here, and the catch below turns it into
                    // --.
                    val date = sdfIn.parse(dateNet)
                    sdfOut.format(date)
                }
            }catch (e: Exception){
                e.printStackTrace()
                return "--"
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel", e)
        }
        return null
    }


}

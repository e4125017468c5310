/*
 * Drives a screen of NCD offers by keeping the user's date and filter choices in LiveData, turning
 * them into a server query, and merging a one-time query result with a live push subscription.
 * start() loads trade dates from NCDOneLevelRepo and derives the start and end dates. It then
 * calls loadIssuers, which gets issuer IDs from OptionsLoader, builds a SqlInput with buildQuery,
 * and posts the parsed and filtered rows to offerList. When today is a trade date and source-code
 * permission exists, start() also subscribes, and each push goes through callback into latestOffer
 * and, if it passes matchesFilter, into selectedOffer. Most methods catch every Throwable, log it
 * through internalException and return an empty string, null or false.
 */
package com.selmetix.bondmarketimpl.ncd.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bbq.subscribe.BBQSubValue
import app.config.DateFormatProvider
import app.config.ThreadUtil
import bond.date.CalendarTradeUtil
import com.google.gson.Gson
import com.selmetix.bondbase.permission.BondPermissionManager
import com.selmetix.bondmarketimpl.bmw.model.ConditionBuilder
import com.selmetix.bondmarketimpl.ncd.emun.CorpNatureBankType
import com.selmetix.bondmarketimpl.ncd.emun.NcdUiState
import com.selmetix.bondmarketimpl.ncd.model.NcdOfferBean
import com.selmetix.bondmarketimpl.ncd.model.OptionsBean
import com.selmetix.bondmarketimpl.ncd.repo.NCDOneLevelRepo
import com.selmetix.bondmarketimpl.ncd.repo.OptionsLoader
import com.selmetix.log.log1.Logger
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.util.AppLanguageUtils
import base.AppContextHolder
import windinfo.android.f5.net.bbq.network.Orderentity
import windinfo.android.f5.net.bbq.network.PaginationInfo
import windinfo.android.f5.net.bbq.network.SqlInput
import windinfo.android.f5.view.bond.BondCloudResponse
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * The Context is used only in init to load the filter options. buildQuery and matchesFilter read
 * the same LiveData fields, so the server query and the local check on rows and pushes apply the
 * same filters.
 */
class NcdOneLevelViewModel(context: Context) : ViewModel() {

    /**
     * Refers to the NCDOneLevelRepo object itself rather than a new instance, so whatever it holds
     * is shared, and clearCache clears it.
     */
    val repo =
        NCDOneLevelRepo

    private val dataManager: OptionsLoader =
        OptionsLoader
    /**
     * Held in CalendarTradeUtil.dateFormat. It is set to today in init and replaced through
     * setSelectedDate.
     */
    var selectedDate:
            MutableLiveData<String?> =
        MutableLiveData()
    /**
     * Set in start() from selectedDate through buildStartDate. It is an empty string when no trade
     * dates are loaded and null when that method fails.
     */
    var startDate:
            MutableLiveData<String?> =
        MutableLiveData()
    /**
     * Set in start() from selectedDate through buildEndDate, with the same empty and null cases as
     * startDate.
     */
    var endDate: MutableLiveData<String?> =
        MutableLiveData()
    /**
     * Filled by loadIssuers from the loader. Null or empty means no issuer restriction in both
     * buildQuery and matchesFilter.
     */
    var selectedIssuers:
            MutableLiveData<List<String?>?> =
        MutableLiveData()
    /**
     * For this option and the two below, null or an option with isAll set adds no condition in
     * buildQuery and lets every row pass matchesFilter.
     */
    var corpBankOption:
            MutableLiveData<OptionsBean?> =
        MutableLiveData()
    var sourceShowOption:
            MutableLiveData<OptionsBean?> =
        MutableLiveData()
    var sourceCodeOption:
            MutableLiveData<OptionsBean?> =
        MutableLiveData()
    /**
     * Starts as the first CorpNatureBankType entry. buildQuery picks rating and bank-type
     * conditions from it, and matchesFilter compares rows against it.
     */
    val natureBankType:
            MutableLiveData<CorpNatureBankType?> =
        MutableLiveData()
    /**
     * Written only with postValue, so it can be updated from loader and network callbacks.
     */
    var uiState: MutableLiveData<NcdUiState?> =
        MutableLiveData()
    /**
     * Trade dates compared in isoDateFormat by isTodayAvailable. Null or empty makes
     * buildStartDate and buildEndDate return "" and makes isTodayAvailable return false.
     */
    val availableDates = MutableLiveData<ArrayList<String>?>()

    /**
     * Loaded once in init and not read anywhere else in this class.
     */
    private val optionsList = MutableLiveData<List<OptionsBean>>()
    var pendingOption: MutableLiveData<OptionsBean?> =
        MutableLiveData()

    /**
     * Rows from the last query after matchesFilter. It is set to an empty list when the request
     * fails.
     */
    val offerList = MutableLiveData<List<NcdOfferBean>?>()
    /**
     * Receives every non-empty push, whatever the filters.
     */
    val latestOffer = MutableLiveData<NcdOfferBean?>()
    /**
     * Receives only pushes that pass matchesFilter.
     */
    val selectedOffer = MutableLiveData<NcdOfferBean?>()

    init {
        // formatDate returns null on failure, which leaves selectedDate null. buildStartDate then
        // returns "" and no date condition is built.
        selectedDate.value = formatDate(CalendarTradeUtil.dateFormat)

        optionsList.value = dataManager.loadOptions(context)
        // Marks each option as checked exactly when it is an "all" option, so the screen opens
        // with "all" selected. The !! assumes loadOptions does not return null.
        for (optionsBean in optionsList.value!!) {
            optionsBean.isChecked = optionsBean.isAll
        }
        // Depends on the declaration order of CorpNatureBankType.
        natureBankType.value = CorpNatureBankType.entries[0]
    }

    /**
     * Formats the current time with the given pattern through the shared DateFormatProvider. It
     * returns null if the pattern or the formatter fails.
     */
    private fun formatDate(format: String?): String? {
        try {
            val calendar = Date()
            var formatter = DateFormatProvider.getInstance().getSimpleDateFormat(format)
            return formatter.format(calendar)
        } catch (e: Throwable) {
            internalException(e)
            return null
        }
    }

    /**
     * Checks permission, posts Loading, asks the loader for issuer IDs, then sends one query whose
     * rows end up in offerList. It is rerun by start and setNatureBankType.
     */
    private fun loadIssuers() {
        try {
            val noPermission = BondPermissionManager
                .getSourceCodes()
                .isEmpty()
            // With no permitted source codes, it posts NoPermission and sends no request.
            // buildQuery makes the same check and returns null.
            if (noPermission) {
                uiState.postValue(NcdUiState.NoPermission)
                return
            }
            uiState.postValue(NcdUiState.Loading)
            dataManager.loadIssuerIds { bizzLabelList ->
                try {
                    // setValue throws off the main thread, so this step needs loadIssuerIds to
                    // call back there. If it does not, the throw is caught and logged.
                    selectedIssuers.setValue(bizzLabelList)
                    // Built after selectedIssuers is set, so the IssuerId condition uses the newly
                    // loaded list. A null query sends nothing.
                    val input = buildQuery()
                    if (input == null) return@loadIssuerIds null
                    repo.cloudClient()
                        .request(
                            input,
                            object : IRequestCall<BondCloudResponse> {
                                // Finish is posted before parsing, so a parse failure still ends
                                // the loading state. nameList maps each column name to its index
                                // in every row.
                                override fun call2(response: BondCloudResponse, serialCode: Int) {
                                    try {
                                        uiState.postValue(NcdUiState.Finish)
                                        val nameList = response.nameList

                                        val result: List<List<String>> = response.result
                                        val offerList = parseOffers(result, nameList!!)!!
                                        // Rows are filtered again locally with the same rules used
                                        // for pushes.
                                        val filtered = offerList.filter { matchesFilter(it) }
                                        this@NcdOneLevelViewModel.offerList.postValue(filtered)

                                    } catch (e: Throwable) {
                                        internalException(e)
                                    }
                                }

                                // Posting an empty list clears rows from any earlier query.
                                override fun error(errorCode: Int, serialNum: Int) {
                                    try {
                                        super.error(errorCode, serialNum)
                                        offerList.postValue(emptyList())
                                        uiState.postValue(NcdUiState.Finish)

                                    } catch (e: Throwable) {
                                        internalException(e)
                                    }
                                }
                            }
                        )
                } catch (e: Throwable) {
                    internalException(e)
                    null
                }
            }
        } catch (e: Throwable) {
            internalException(e)
        }
    }

    /**
     * Returns the cell at the index that nameList gives for name. For example, {"TermNote"→2} with
     * row [a, b, 3M] gives "3M". A missing name, a negative index, an index past the row end, or a
     * null cell all give "".
     */
    fun lookupField(nameList: HashMap<String?, Int?>, item: ArrayList<String?>, name: String?): String {
        try {
            if (nameList[name] == null) return ""
            val fieldIndex = nameList[name]!!
            return if (fieldIndex >= 0) item[fieldIndex]!! else ""
        } catch (e: Throwable) {
            internalException(e)
            return ""
        }
    }

    /**
     * Returns the value stored under the short code. A missing code and the literal text "null"
     * both give "", so NcdOfferBean never gets a null or the word "null".
     */
    fun getIndicator(map: HashMap<Short, String>, name: Short): String {
        try {
            if (map.containsKey(name)) {
                val indicator = map[name]
                return if (indicator == "null") {
                    ""
                } else {
                    indicator!!
                }
            } else {
                return ""
            }
        } catch (e: Throwable) {
            internalException(e)
            return ""
        }
    }

    /**
     * Push handler given to repo.subscribe. It reads only the first entry of pushData and ignores
     * an empty push. Each field is read by its indicator code, and a missing code gives "".
     */
    var callback: (BBQSubValue) -> Unit = c@{ c: BBQSubValue ->
        try {
            if (c.pushData.isEmpty()) return@c

            val map = c.pushData[0].indicatorValueMap

            getIndicator(map, 4700.toShort())
            val issuerShortName = getIndicator(map, 4576.toShort())
            val termNote = getIndicator(map, 4563.toShort())
            val couponRate = getIndicator(map, 4584.toShort())
            val yieldRateBP = getIndicator(map, 4752.toShort())
            val corpNatureBank = getIndicator(map, 4585.toShort())
            val description = getIndicator(map, 4722.toShort())
            val corporateRating = getIndicator(map, 4559.toShort())
            val remark = getIndicator(map, 4726.toShort())
            val sourceCode = getIndicator(map, 4719.toShort())
            val previousClose = getIndicator(map, 4595.toShort())
            val issueDatetime = getIndicator(map, 4723.toShort())
            // Uppercased with Locale.ROOT so the result does not depend on the device locale.
            // matchesFilter compares it with selectedIssuers as it is.
            val issuerId = getIndicator(map, 4615.toShort()).uppercase(Locale.ROOT)
            val volumeOfr = getIndicator(map, 4707.toShort())
            val sourceShow = getIndicator(map, 4582.toShort())
            val ncdOfferBean = NcdOfferBean(
                issuerShortName,
                termNote,
                couponRate,
                yieldRateBP,
                corpNatureBank,
                description,
                corporateRating,
                remark,
                sourceCode,
                previousClose,
                issueDatetime,
                issuerId,
                volumeOfr,
                sourceShow
            )

            latestOffer.postValue(ncdOfferBean)
            val application = AppContextHolder.getApplication()
            WLog2.log(application, WLog2.LogLevel.WARN, "ncd.txt", Gson().toJson(ncdOfferBean).toString())
            WLog2.log(AppContextHolder.getApplication(), WLog2.LogLevel.WARN, "ncd.txt", matchesFilter(ncdOfferBean).toString())

            if (matchesFilter(ncdOfferBean)) {
                // setValue needs the main thread while this callback may run elsewhere, so the
                // write is posted to the UI thread.
                ThreadUtil.runOnUiThread {
                    try {
                        selectedOffer.setValue(ncdOfferBean)
                    } catch (e: Throwable) {
                        internalException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            internalException(e)
        }
    }

    /**
     * The same code array is sent as returnField by buildQuery and passed to repo.subscribe by
     * start.
     */
    fun getReturnFieldCodes(): ShortArray? {
        try {
            val list = shortArrayOf(
                4551,
                4559,
                4563,
                4574,
                4576,
                4584,
                4585,
                4595,
                4615,
                4707,
                4719,
                4722,
                4723,
                4726,
                4733,
                4752,
                4582
            )
            return list
        } catch (e: Throwable) {
            internalException(e)
            return null
        }
    }

    /**
     * Builds one query ordered by CorpNatureBank with Direction 0 and paging set to index 0, size
     * 0, then appends a condition for each active filter. It returns null when permission is
     * missing or any step throws.
     */
    fun buildQuery(): SqlInput? {
        try {
            var sqlInput: SqlInput? = SqlInput()

            var order1 = Orderentity()
            order1.Direction = 0
            order1.FieldName =
                "CorpNatureBank"
            sqlInput!!.Orders.add(order1)
            var mPageInfo = PaginationInfo()
            mPageInfo.pageIndex = 0
            mPageInfo.pageSize = 0
            sqlInput.PageInfo = mPageInfo
            var conditions = sqlInput.Conditions

            // English UI adds Language = "2". Other languages add no language condition.
            if (AppLanguageUtils.isEnglish()) {
                conditions.add(
                    ConditionBuilder.equalTo("Language", "2")
                )
            }
            var bizList = selectedIssuers.value as List<String>?
            if (bizList != null) {
                if (bizList.isNotEmpty()) {
                    conditions.add(
                        ConditionBuilder.inValues("IssuerId", bizList.toTypedArray())
                    )
                }
            }

            // STATE_OWNED needs CorpNatureBank 1 or 2 plus rating AAA, while AAA needs rating AAA
            // with CorpNatureBank not 1 or 2, so the two never overlap. A null or any other value
            // excludes all four named ratings.
            when (natureBankType.value) {
                CorpNatureBankType.STATE_OWNED -> {
                    conditions.add(ConditionBuilder.inValues(
                        "CorpNatureBank",
                        arrayOf("1", "2")
                    ))
                    conditions.add(ConditionBuilder.equalTo(
                        "CorporateRatingV1",
                        "AAA"
                    ))
                }
                CorpNatureBankType.AAA -> {
                    conditions.add(ConditionBuilder.equalTo("CorporateRatingV1", "AAA"))
                    conditions.add(ConditionBuilder.notInValues("CorpNatureBank", arrayOf("1", "2")))
                }
                CorpNatureBankType.AA -> {
                    conditions.add(ConditionBuilder.equalTo("CorporateRatingV1", "AA"))
                }
                CorpNatureBankType.AA_UP -> {
                    conditions.add(ConditionBuilder.equalTo("CorporateRatingV1", "AA+"))
                }
                CorpNatureBankType.AA_DOWN -> {
                    conditions.add(ConditionBuilder.equalTo("CorporateRatingV1", "AA-"))
                }
                else -> {
                    conditions.add(
                        ConditionBuilder.notInValues("CorporateRatingV1", arrayOf("AAA", "AA+", "AA", "AA-"))
                    )
                }
            }

            val corpBankOptionValue = corpBankOption.value
            if (corpBankOptionValue != null) {
                if (!corpBankOptionValue.isAll) {
                    conditions.add(ConditionBuilder.inValues("CorpNatureBank", arrayOf(corpBankOptionValue.value)))
                }
            }
            val sourceShowOptionValue = sourceShowOption.value
            if (sourceShowOptionValue != null) {
                if (!sourceShowOptionValue.isAll) {
                    // Only these two literal option values add a condition. Any other non-"all"
                    // value adds nothing here.
                    if (sourceShowOptionValue.value =="限非银") {
                        conditions.add(ConditionBuilder.inValues("SourceShow", arrayOf("限非银","非银")))
                    } else if(sourceShowOptionValue.value == "含发行量"){
                        conditions.add(ConditionBuilder.notEqualTo("Volumeofr", ""))
                    }
                }
            }

            val sourceCodeOptionValue = sourceCodeOption.value
            val perm = BondPermissionManager.getSourceCodes()
            // If permission is missing, no query is built at all, so loadIssuers sends nothing.
            if (perm.isEmpty()) return null

            // A specific option limits the query to its one code. Otherwise the query covers every
            // permitted code, for example perm [A, B] gives SourceCode in [A, B].
            if (sourceCodeOptionValue != null && !sourceCodeOptionValue.isAll) {
                conditions.add(ConditionBuilder.inValues("SourceCode", arrayOf(sourceCodeOptionValue.value)))
            } else {
                conditions.add(
                    ConditionBuilder.inValues(
                        "SourceCode",
                        perm.toTypedArray()
                    )
                )
            }

            val date = selectedDate.value
            // The next trade date from selectedDate (offset 1, isoDateFormat) is converted to the
            // compact format. A compact value D gives IssueDatetime between D000000 and D235959,
            // the whole day. An empty value adds no date condition, and a null value throws and
            // returns null.
            val startDateStr = buildStartDate(date)!!
            val compactDate = CalendarTradeUtil.formatDate(startDateStr, CalendarTradeUtil.isoDateFormat, CalendarTradeUtil.compactDateFormat)

            if (!TextUtils.isEmpty(compactDate)) {
                val pair: Pair<String?, String?> = Pair("${compactDate}000000", "${compactDate}235959")
                conditions.add(
                    ConditionBuilder.between(
                        "IssueDatetime",
                        pair
                    )
                )
            }
            sqlInput.Conditions = conditions
            sqlInput.returnField = getReturnFieldCodes()
            return sqlInput
        } catch (e: Throwable) {
            internalException(e)
            return null
        }
    }

    /**
     * Posts Loading, reloads trade dates, then sets dates, reruns the query and refreshes the push
     * subscription inside the date callback.
     */
    fun start() {
        try {
            uiState.postValue(NcdUiState.Loading)

            repo.loadTradeDates { dates ->
                try {
                    // availableDates must be set first, because buildStartDate, buildEndDate and
                    // isTodayAvailable all read it.
                    availableDates.setValue(dates)
                    startDate.setValue(buildStartDate(selectedDate.getValue()))
                    endDate.setValue(buildEndDate(selectedDate.getValue()))

                    // Runs after the dates are stored, so buildQuery can find the trade date for
                    // its IssueDatetime condition.
                    loadIssuers()

                    // The subscription date comes from today, not selectedDate, so pushes follow
                    // today's next trade date whatever date is shown.
                    val todayStr = formatDate(CalendarTradeUtil.dateFormat)
                    val startDateStr = buildStartDate(todayStr)
                    val dynamicDate = CalendarTradeUtil.formatDate(startDateStr!!, CalendarTradeUtil.isoDateFormat, CalendarTradeUtil.compactDateFormat)

                    // Subscribes only when today is in the trade-date list and source codes are
                    // permitted. Otherwise any earlier subscription is dropped.
                    if (isTodayAvailable() && BondPermissionManager.getSourceCodes().isNotEmpty()
                    ) {
                        val repoInstance = repo
                        val returnFields = getReturnFieldCodes()
                        val callbackInstance = callback
                        repoInstance.subscribe(
                            dynamicDate,
                            returnFields,
                            callbackInstance
                        )
                    } else {
                        repo.unsubscribe()
                    }
                } catch (e: Throwable) {
                    internalException(e)
                }
            }

        } catch (e: Throwable) {
            internalException(e)
        }
    }

    fun stop() {
        try {
            // Drops the push subscription. Nothing else is reset.
            repo.unsubscribe()
        } catch (e: Throwable) {
            internalException(e)
        }
    }

    /**
     * Reruns all of start, which reloads trade dates, requeries and resubscribes for the new date.
     */
    fun setSelectedDate(newDate: String) {
        try {
            selectedDate.setValue(newDate)
            start()
        } catch (e: Throwable) {
            internalException(e)
        }
    }


    /**
     * Only reruns the query. The subscription stays as it is, but later pushes are checked by
     * matchesFilter against the new value.
     */
    fun setNatureBankType(newLevel: CorpNatureBankType) {
        try {
            natureBankType.setValue(newLevel)
            loadIssuers()
        } catch (e: Throwable) {
            internalException(e)
        }
    }


    /**
     * Parses showDate with dateFormat and asks CalendarTradeUtil.findNextTradeDate for offset 1
     * within the loaded dates, in isoDateFormat. It returns "" without a date or trade list, and
     * null on failure.
     */
    fun buildStartDate(showDate: String?): String? {
        try {
            val datesList = availableDates.getValue()
            if (showDate != null && datesList != null && datesList.isNotEmpty()) {

                val condition = CalendarTradeUtil.parseToCalendar(
                    showDate,
                    CalendarTradeUtil.dateFormat
                )!!
                return CalendarTradeUtil.findNextTradeDate(condition, datesList, 1, CalendarTradeUtil.isoDateFormat)
            } else {
                return ""
            }
        } catch (e: Throwable) {
            internalException(e)
            return null
        }
    }

    /**
     * Same as buildStartDate but passes offset 2.
     */
    fun buildEndDate(showDate: String?): String? {
        try {
            val datesList = availableDates.getValue()
            if (showDate != null && datesList != null && datesList.isNotEmpty()) {

                val condition = CalendarTradeUtil.parseToCalendar(
                    showDate,
                    CalendarTradeUtil.dateFormat
                )!!
                return CalendarTradeUtil.findNextTradeDate(condition, datesList, 2, CalendarTradeUtil.isoDateFormat)
            } else {
                return ""
            }
        } catch (e: Throwable) {
            internalException(e)
            return null
        }
    }

    /**
     * Converts today from dateFormat to isoDateFormat and looks it up in availableDates. Missing
     * dates or any failure give false.
     */
    fun isTodayAvailable(): Boolean {
        try {
            val todayStr = formatDate(CalendarTradeUtil.dateFormat)
            val datesList = availableDates.getValue()
            if (datesList == null || datesList.isEmpty()) return false

            val calendarDate = CalendarTradeUtil.formatDate(todayStr!!, CalendarTradeUtil.dateFormat, CalendarTradeUtil.isoDateFormat)
            return datesList.contains(calendarDate)

        } catch (e: Throwable) {
            internalException(e)
            return false
        }
    }

    /**
     * Clears the shared repo and OptionsLoader state, which other instances also use.
     */
    fun clearCache() {
        try {
            repo.clear()
            dataManager.clear()
        } catch (e: Throwable) {
            internalException(e)
        }
    }


    // 辅助方法：检查是否匹配当前选中的筛选条件
    fun matchesFilter(ncdBean: NcdOfferBean): Boolean {
        // Checks bank type, issuer list, source show, corporate bank and source code in that
        // order, and returns false at the first mismatch. Any exception also gives false.
        try {
            // Use != for enum comparison
            if (ncdBean.corNatureBankType != natureBankType.getValue()) {
                return false
            }
            val selectedIssuersList = selectedIssuers.getValue()
            if (selectedIssuersList != null && !selectedIssuersList.isEmpty()) {
                if (!selectedIssuersList.contains(ncdBean.issuerId)) {
                    return false
                }
            }

            // Mirrors buildQuery: the first option value accepts two sourceShow values, and the
            // second requires a non-empty volumeOfr.
            var tempOption = sourceShowOption.getValue()
            if (tempOption != null) {
                if (!tempOption.isAll) {
                    if(tempOption.value == "限非银"){
                        if(!(ncdBean.sourceShow == "限非银" || ncdBean.sourceShow == "非银") ){
                            return false
                        }
                    } else if(tempOption.value == "含发行量"){
                        if(TextUtils.isEmpty(ncdBean.volumeOfr)){
                            return false
                        }
                    }

                }
            }
            tempOption = corpBankOption.getValue()
            if (tempOption != null && !tempOption.isAll ) {
                if(tempOption.value != ncdBean.corpNatureBank) {
                    return false
                }
            }
            tempOption = sourceCodeOption.getValue()
            if (tempOption != null ) {
                if (!tempOption.isAll) {
                    if (tempOption.value != ncdBean.sourceCode) {
                        return false
                    }
                }
            }
            return true
        } catch (e: Throwable) {
            internalException(e)
            return false
        }
    }

    /**
     * Turns each server row into an NcdOfferBean by looking up columns by name. Rows that are not
     * ArrayList are skipped because lookupField needs one. It returns null on failure, which makes
     * the caller's !! throw into its own catch.
     */
    fun parseOffers(
        result: List<List<String?>?>,
        nameList: HashMap<String?, Int?>
    ): MutableList<NcdOfferBean>? {
        try {
            val rows: ArrayList<ArrayList<String?>> = ArrayList<ArrayList<String?>>()

            for (row in result) {
                if (row is ArrayList<String?>) {
                    rows.add(row)
                }
            }
            val bean: MutableList<NcdOfferBean> = ArrayList<NcdOfferBean>(rows.size)

            for (row in rows) {
                var issuer = lookupField(nameList, row, "IssuerShortName")
                var term = lookupField(nameList, row, "TermNote")
                var couponRate = lookupField(nameList, row, "CouponRate")
                var yieldRateBP = lookupField(nameList, row, "YieldRateBP")
                var corpNatureBank = lookupField(nameList, row, "CorpNatureBank")
                var description = lookupField(nameList, row, "Description")
                var ncdOfferBean = NcdOfferBean(
                    issuer,
                    term,
                    couponRate,
                    yieldRateBP,
                    corpNatureBank,
                    description,
                    if(lookupField(nameList, row, "CorporateRatingV1") == "国有/股份制") "AAA" else lookupField(nameList, row, "CorporateRatingV1"),
                    lookupField(nameList, row, "Remark"),
                    lookupField(nameList, row, "SourceCode"),
                    lookupField(nameList, row, "PreviousClose"),
                    lookupField(nameList, row, "IssueDatetime"),
                    lookupField(nameList, row, "IssuerId"),
                    lookupField(nameList, row, "Volumeofr"),
                    lookupField(nameList, row, "SourceShow")
                )

                bean.add(ncdOfferBean)
            }

            return bean
        } catch (e: Throwable) {
            internalException(e)
            return null
        }
    }

    /**
     * Every caught Throwable in this class is logged here under one fixed tag and then dropped.
     */
    private fun internalException(tr: Throwable?) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.viewmodel.NcdOneLevelViewModel", tr)
    }
}

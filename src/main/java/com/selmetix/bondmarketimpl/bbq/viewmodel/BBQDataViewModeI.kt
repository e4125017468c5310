/*
 * Loads paged bond broker quote rows through a request built by the subclass, and then keeps them
 * current with a push subscription. getDataBySky sends a page request. Its listener decodes the
 * reply, maps field names to positions, turns each row into a BBQDataModel through toBondModel and
 * fillModel, and then either replaces the table (page 0, which also starts the subscription) or
 * appends to it. Pushed rows are merged into the table in append mode or held in dataList
 * otherwise, and pairLiveData reports the mode and the held count. Subclasses supply the category,
 * tag, request parameters, page size, default field positions and default ordering.
 */
package com.selmetix.bondmarketimpl.bbq.viewmodel

import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import bbq.BBQDataStore
import bbq.BBQRequestHelper

import skylistener.SkyMessageListener

import com.selmetix.bondbase.sky.BondSkyHelper
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondbase.util.BondLoggerExtension
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptRepoFactory
import com.selmetix.bondmarketimpl.bbq.filter.BQOptRepo
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel
import com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel
import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.business.SkyFund

import welmevan.bridge.StringRes2

import sort.RowComparator

import app.config.JsonUtils2
import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ThreadUtil
import app.config.ToastUtils2

import windinfo.android.f5.net.bbq.network.Orderentity
import windinfo.android.f5.net.bbq.network.SqlInput
import windinfo.android.f5.view.bond.BondBBQSubscribeManager
import windinfo.android.f5.view.bond.BondRequestManager

/**
 * Subclasses implement the abstract members. The row operations used below (reset, setFieldList,
 * addValues, setHasMore, findIndex, addReplace, replaceItem, getRows, loadPage) come from the base
 * table model.
 */
abstract class BBQDataViewModeI : BondFixedColumnsScrollTableView.DataViewModel() {
    /**
     * 二级分类id
     */
    abstract fun getCategory(): Int

    /**
     * 请求tag
     */
    abstract fun getRequestTag(): String

    /**
     * sql请求，参数
     */
    abstract fun prepareRequestParam(pageIndex: Int, specificOrders: ArrayList<Orderentity>? = null): SqlInput

    /**
     * 列表最大数据条数
     */
    abstract fun getPageSize(): Int

    /**
     * The !! makes construction throw if the factory returns null; the filter options of this repo
     * are read when the subscription is built.
     */
    private val optRepo = BBQOptRepoFactory.createRepo()!!

    /**
     * 关键字
     */
    private var keyword = ""

    /**
     * 当前请求的排序条件
     */
    private var specificOrders: ArrayList<Orderentity>? = null

    /**
     * 返回字段名对应的下标
     */
    private val fieldIndexMap = HashMap<String, Int>()

    /**
     * true:推送数据直接加入列表
     * false:推送数据暂存
     */
    private var appendMode = true

    //非追加模式下收到的推送数据
    private val dataList: MutableList<BondFixedColumnsScrollTableView.TableRowData> = ArrayList()

    //推送数据变化通知
    private val pairLiveData = MutableLiveData<Pair<Boolean, Int>>()
    /**
     * Read-only view: first is the append mode and second is the size of dataList when the value
     * was posted.
     */
    fun getPairLiveData(): LiveData<Pair<Boolean, Int>> {
        return pairLiveData
    }

    /**
     * Held rows are cleared only when the mode really changes; setting the same mode keeps them
     * and still posts. Example: false with 5 held rows, then set to true, gives cleared rows and a
     * post of (true, 0). It locks dataList, the same lock the push handler uses, so a switch and a
     * merge never interleave.
     */
    open fun setAppendMode(isAdd: Boolean) {
        synchronized(dataList) {
            if(appendMode!=isAdd){
                dataList.clear()
            }
            appendMode = isAdd
            pairLiveData.postValue(Pair(isAdd, dataList.size))
        }
    }

    /**
     * This base version only stores the value and sends no request.
     */
    open fun setKeyword(value: String) {
        this.keyword = value
    }


    fun getOptRepo(): BQOptRepo {
        return optRepo
    }

    /**
     * When true, addPushData calls loadPage(0) after merging pushed rows.
     */
    open fun canLoadMore(): Boolean {
        return true
    }

    open fun getKeyword(): String {
        return keyword
    }

    fun getOrders(): ArrayList<Orderentity>? {
        return specificOrders
    }

    /**
     * 当前页码
     */
    private var pageCurrentIndex: Int = 0

    /**
     * 第一页请求的次数，用于区分不同查询的回包
     */
    private var queryGeneration = 0

    fun getPageCurrentIndex(): Int {
        return pageCurrentIndex
    }

    /**
     * Returns the same field as getPageCurrentIndex.
     */
    fun getPageIndex(): Int {
        return pageCurrentIndex
    }

    /**
     * Changes which replies are kept: a reply for a page greater than this index passes the
     * generation check. buildSubscribe also reads it.
     */
    fun setPageCurrentIndex(index: Int) {
        pageCurrentIndex = index
    }

    /**
     * Clearing sortField makes compareData fall back to compareDefault; requesting page 0 with
     * null orders also clears the stored orders.
     */
    override fun refresh() {
        //刷新
        sortField = null
        getDataBySky(0, null)
    }

    /**
     * 字段id对应的默认下标
     */
    abstract fun getFieldIndex(fieldId: Int): Int

    /**
     * 对比大小
     */
    abstract fun compareDefault(
        newData: BondFixedColumnsScrollTableView.TableRowData,
        oldData: BondFixedColumnsScrollTableView.TableRowData,
    ): Int

    /**
     * 请求数据
     */
    @Synchronized
    fun getDataBySky(
        pageIndex: Int,
        specificOrders: ArrayList<Orderentity>?,
    ) {
        // Only a page-0 request starts a new query: it stores the orders, resets the base table
        // and bumps the generation, so replies still in flight for older queries fail the
        // generation check.
        if (pageIndex == 0) {
            //重置
            this.specificOrders = specificOrders
            super.reset()
            queryGeneration++
        }
        // Each request captures its own generation, which the listener compares with the current
        // one.
        val generation = queryGeneration
        //1.设置分页条件
        val input = prepareRequestParam(pageIndex, specificOrders)
        //2.发送请求
        val category = getCategory()
        val tag = getRequestTag()
        BondLogger.logger().debug("getDataBySky ${BondLoggerExtension.format(input)}")
        // The returned serial overwrites the field, so the listener always compares against the
        // newest request; -1 and -2 are handled after the call.
        requestSerialNum = BondRequestManager.request(
            category,
            tag,
            input,
            object : SkyMessageListener {
                override fun onSkyMessageReceive(sky: SkyMessage) {
                    BondLogger.logger()
                        .debug(
                            "onSkyMessageReceive ",
                            " requestSerialNum：",
                            requestSerialNum,
                            " skyHeader.serialNum:",
                            sky.skyHeader.serialNum,
                            " pageIndex:",
                            pageIndex,
                            "; pageCurrentIndex:",
                            pageCurrentIndex,
                            "; sky.serializedData.size:",
                            sky.serializedData.size
                        )
                    // A reply is kept if it answers the latest request or asks for a later page
                    // of the same query than the one shown. Other replies are dropped. requestSerialNum is read from
                    // the field, so it holds the newest request's serial, not necessarily this
                    // one's.
                    if (requestSerialNum == sky.skyHeader.serialNum || (generation == queryGeneration && pageIndex > pageCurrentIndex)) {
                        // Worked case: generation 3 shows page 1. Page 2 is requested, then page
                        // 3. The page-2 reply arrives after page 3's serial is stored, so the
                        // serial differs, but the generation matches and 2 > 1, so the reply is
                        // kept and the index becomes 2. The page-3 reply then matches the serial
                        // and is kept as well.
                        var debtCloudResponse = SkyFund.DebtCloudResponse()
                        // A decode failure is only logged, and the response still goes through the
                        // result check below.
                        try {
                            debtCloudResponse.unSerialize(sky.serializedData, sky.length)
                        } catch (e: Exception) {
                            BondLogger.logger()
                                .error("unSerialize Exception:", e.localizedMessage)
                        }
                        if (!debtCloudResponse.result.isNullOrEmpty()) {
                            val size = debtCloudResponse.result.size
                            BondLogger.logger().debug("result size: $size")
                            // The page index moves forward only when a reply carries rows.
                            pageCurrentIndex = pageIndex
                            //缓存返回数据
                            val resultList = debtCloudResponse.result
                            BBQDataStore.cacheResult(resultList)
                            val fieldNameMap = debtCloudResponse.nameList
                            // Positions named by this reply take precedence over the subclass
                            // defaults in getFieldValue.
                            setFieldIndexMap(fieldNameMap)
                            // 将字段列表封装成数据class
                            val modelList = ArrayList<BBQDataModel>()
                            for (model in resultList) {
                                // Entries that are not lists are skipped without a log.
                                if (model is List<*>) {
                                    val bondBrokerQuotesModel = toBondModel(model)
                                    fillModel(model, bondBrokerQuotesModel.getNameModel())
                                    modelList.add(bondBrokerQuotesModel)
                                }
                            }
                            if (pageIndex == 0) {
                                setFieldList(modelList)
                                buildSubscribe()
                            } else {
                                // Later pages drop the first converted row; a one-row reply adds
                                // nothing, because subList(1, 1) is empty.
                                val subList = modelList.subList(1, modelList.size)
                                addValues(subList)
                            }
                            // The count includes every result entry, skipped ones too. With a page
                            // size of 50, 50 entries leave more to load and 37 mark the end.
                            if (size < input.PageInfo.pageSize) {
                                //无更多数据
                                setHasMore(false)
                            } else {
                                setHasMore(true)
                            }
                        } else {
                            // An empty reply to page 0 still clears the table and subscribes; for
                            // any page it ends loading.
                            if (pageIndex == 0) {
                                setFieldList(emptyList())
                                buildSubscribe()
                            }
                            setHasMore(false)
                        }
                    } else {
                        BondLogger.logger().debug("onSkyMessageReceive ", "请求过快，忽略前面")
                    }
                }

                // On error the table and page index stay unchanged, hasMore is set back to true
                // and a network error toast is shown.
                override fun onSkyError(errorCode: Int, serialNum: Int) {
                    setHasMore(true)
                    BondLogger.logger().warn("getDataBySky onSkyError errorCode:$errorCode")
                    //网络错误弹窗提示
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.bond_market_net_error), Toast.LENGTH_SHORT)
                }
            })
        // A serial of -1 or -2 from the request is treated as a connection failure and shown as a
        // toast.
        if (requestSerialNum == -2 || requestSerialNum == -1) {
            BondLogger.logger().warn("net connect error!")
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.settings_net_error_check), Toast.LENGTH_SHORT)
        }
    }

    //订阅管理器
    private val subscribeManager = BondBBQSubscribeManager(0L, "Bond-BBQ")

    /**
     * Unsubscribing runs on a ThreadUtil thread, not on the caller's thread.
     */
    fun unSub() {
        BondLogger.logger()
            .info("unSub")
        ThreadUtil.execute {
            subscribeManager.unsubscribe()
        }
    }

    /**
     * Newest request serial; it is 0 before any request.
     */
    private var requestSerialNum = 0

    fun getRequestSerialNum(): Int {
        return requestSerialNum
    }

    //排序字段
    var sortField: RowComparator? = null

    /**
     * Subscription parameters come from a fresh request built for pageCurrentIndex with default
     * orders, not from the orders of the last query.
     */
    private fun buildSubscribe() {
        val sqlInput = prepareRequestParam(pageCurrentIndex)
        //订阅参数
        val subParams = BBQRequestHelper.buildSubParams(
            sqlInput,
            getCategory(),
            optRepo.getFilterOptions()
        )
        //订阅返回过滤
        val subReturnFilter = BBQRequestHelper.buildReturnFilter(
            sqlInput
        )
        val extraReturnFields = BBQRequestHelper.buildExtraReturnFields(sqlInput)
        //返回字段id：4549、请求的返回字段、4606、附加的返回字段
        val subReturnFields: ShortArray = shortArrayOf(
            4549,
            *sqlInput.returnField,
            4606,
            *extraReturnFields
        )

        BondLogger.logger()
            .debug(
                "订阅类别:3\n条件:${
                    subParams.joinToString {
                        "${BondSkyHelper.findFieldBySkyId(it.indicatorId.toUShort())}:${
                            it.indicatorValues.joinToString(",")
                        }"
                    }
                }\n返回字段id:${
                    subReturnFields.joinToString(
                        ","
                    ) { it.toUShort().toString() }
                }\n返回字段名称：${
                    subReturnFields.joinToString(
                        ","
                    ) { BondSkyHelper.findFieldBySkyId(it.toUShort()).toString() }
                }")
        // The subscribe call runs on a ThreadUtil thread.
        ThreadUtil.execute {
            subscribeManager.subscribe(
                3.toByte(),
                subParams,
                subReturnFields
            ) { subValue ->
                //接受订阅数据
                if (subValue != null && ListUtils.getSize(subValue.pushData) > 0) {
                    BondLogger.logger()
                        .info("BBQSubValue:", subValue.toString())
                    // Only the first push entry is read; shouldSkip can drop it against the return
                    // filter built from the same request.
                    val indicatorValues = ListUtils.getItem(subValue.pushData, 0).indicatorValues
                    if (BBQRequestHelper.shouldSkip(subReturnFilter, indicatorValues)
                    ) {
                        return@subscribe
                    }
                    //1.组装数据，填充至缓存
                    val resultList = ArrayList<List<Any?>>()
                    val extraData = ArrayList<String>()
                    // Builds one positional row in sqlInput.returnField order, and any field id
                    // missing from the push becomes "--". Example: fields [a, b] with only a
                    // pushed give [value of a, "--"].
                    for (i in sqlInput.returnField.indices) {
                        val fv = indicatorValues[sqlInput.returnField[i]]
                        extraData.add(fv ?: "--")
                    }
                    resultList.add(extraData)
                    BBQDataStore.cacheSubResult(resultList)
                    val modelList = ArrayList<BBQDataModel>()
                    for (model in resultList) {
                        val bondBrokerQuotesModel = toBondModel(model)
                        fillModel(model, bondBrokerQuotesModel.getNameModel())
                        //2.过滤无效数据
                        if (bondBrokerQuotesModel.isValid()) {
                            modelList.add(bondBrokerQuotesModel)
                        } else {
                            BondLogger.logger()
                                .info("sub invalid data:", JsonUtils2.toJson(bondBrokerQuotesModel))
                        }
                    }
                    // When no row is valid, nothing is merged and nothing is posted.
                    if (modelList.isEmpty()) {
                        return@subscribe
                    }
                    BondLogger.logger()
                        .info("sub convert modelList:", JsonUtils2.toJson(modelList))
                    // dataList only grows while append mode is off, and switching back to append
                    // mode clears it, so the count posted in append mode is 0.
                    synchronized(dataList) {
                        if (appendMode) {
                            addPushData(modelList)
                        } else {
                            val newDataList = filterNewData(modelList)
                            dataList.addAll(newDataList)
                        }
                        pairLiveData.postValue(Pair(appendMode, dataList.size))
                    }
                } else {
                    BondLogger.logger()
                        .info(
                            "push Invalid!pushData:${subValue?.pushData?.size},pushDataV2:${subValue?.pushDataV2?.size}"
                        )
                }
            }
        }
    }

    /**
     * Each pushed row first goes through addReplace with isSameData. If findIndex then returns -1,
     * the row is appended only while the table has fewer rows than getPageSize; for example, 50
     * rows with a page size of 50 drop the row.
     */
    fun addPushData(
        modelList: List<BondFixedColumnsScrollTableView.TableRowData>,
    ) {
        // 处理数据。
        for (data in modelList) {
            addReplace(data, this::isSameData)
            val index = findIndex(data) { newData, oldData ->
                compareData(newData, oldData) >= 0
            }
            // 没有位置且列表未满时追加
            if (index == -1 && getRows().size < getPageSize()) {
                addValues(listOf(data))
            }
        }
        if (canLoadMore()) {
            loadPage(0)
        }
    }

    /**
     * Rows that match an existing table row by isSameData are replaced in place. Only unmatched
     * rows are returned to be held, and duplicates within one batch are all returned.
     */
    fun filterNewData(modelList: List<BondFixedColumnsScrollTableView.TableRowData>): List<BondFixedColumnsScrollTableView.TableRowData> {
        val filteredList = mutableListOf<BondFixedColumnsScrollTableView.TableRowData>()
        modelList.forEach { data ->
            // 先检查是否已存在
            val replaceIndex = replaceData(data)
            if (replaceIndex < 0) {
                filteredList.add(data)
            }
        }
        return filteredList
    }

    /**
     * 比较函数：有排序字段时按排序字段，否则按默认规则
     */
    private fun compareData(
        newData: BondFixedColumnsScrollTableView.TableRowData,
        oldData: BondFixedColumnsScrollTableView.TableRowData,
    ): Int {
        // sortField is set from outside and cleared by refresh; while it is null, the subclass
        // ordering decides.
        val comparison = sortField
        if (comparison != null) {
            return comparison.compare(newData, oldData)
        } else {
            return compareDefault(newData, oldData)
        }
    }

    /**
     * A negative index means no row matched; filterNewData relies on this.
     */
    fun replaceData(data: BondFixedColumnsScrollTableView.TableRowData): Int {
        return replaceItem(data) { newData, oldData ->
            isSameData(newData, oldData)
        }
    }

    /**
     * Each property is read by the field name from the last reply, and falls back to the position
     * the subclass gives for a numeric field id.
     */
    private fun fillModel(
        fieldsList: List<*>,
        nameModel: BondBrokerQuotesNameModel,
    ) {
        //新老请求：匹配字段
        nameModel.setCode(
            getFieldValue(
                fieldsList,
                "WindCode",
                getFieldIndex(4550)
            )
        )
        nameModel.setShortName(
            getFieldValue(
                fieldsList,
                "BondName",
                getFieldIndex(4552)
            )
        )
        nameModel.setTerm(
            getFieldValue(
                fieldsList,
                "RemainingTerm",
                getFieldIndex(4565)
            )
        )
        nameModel.setCorporateRating(
            getFieldValue(
                fieldsList,
                "CorporateRatingV1",
                getFieldIndex(4559)
            )
        )
        nameModel.setBondRating(
            getFieldValue(
                fieldsList,
                "BondRatingV1",
                getFieldIndex(4561)
            )
        )
        nameModel.setBondTagJson(
            getFieldValue(
                fieldsList,
                "BondTag",
                getFieldIndex(4657)
            )
        )
        nameModel.setIsCrossMarket(
            getFieldValue(
                fieldsList,
                "IsCrossMarket",
                getFieldIndex(4578)
            )
        )
        nameModel.setRelationCode(
            getFieldValue(
                fieldsList,
                "RelationCode",
                getFieldIndex(4661)
            )
        )
        nameModel.setMaturityGapDays(
            getFieldValue(
                fieldsList,
                "MaturityGapDays",
                getFieldIndex(4569)
            )
        )
        nameModel.setMaturityGapDaysSSE(
            getFieldValue(
                fieldsList,
                "MaturityGapDaysSSE",
                getFieldIndex(4654)
            )
        )
    }

    /**
     * Name lookup first, then the default position. Example: "BondName" mapped to 3 in a 10-item
     * row returns item 3. An unmapped name with a default of 20 returns "", and so does a null
     * item or a negative index.
     */
    fun getFieldValue(fieldsList: List<*>, fieldName: String, defaultIndex: Int): String {
        val index = fieldIndexMap[fieldName] ?: defaultIndex
        val fieldValue = fieldsList.getOrNull(index) ?: ""
        return fieldValue.toString()
    }

    /**
     * Clearing first means names missing from the newest reply fall back to the subclass defaults
     * instead of keeping stale positions.
     */
    private fun setFieldIndexMap(nameList: Map<String, Int>) {
        fieldIndexMap.clear()
        fieldIndexMap.putAll(nameList)
    }

    /**
     * 将返回的字段列表转成类
     */
    abstract fun toBondModel(fieldsList: List<*>): BBQDataModel

    /**
     * 按windCode判断是否为同一条数据
     */
    open fun isSameData(
        newData: BondFixedColumnsScrollTableView.TableRowData,
        oldData: BondFixedColumnsScrollTableView.TableRowData,
    ): Boolean {
        // Both rows must be BBQDataModel. Two rows whose codes are both empty, because the code
        // field was missing, count as the same row.
        return newData is BBQDataModel && oldData is BBQDataModel && (newData.getNameModel().getCode() == oldData.getNameModel().getCode())
    }

    /**
     * Returns null when the table has no rows.
     */
    fun getLastItem(): BondFixedColumnsScrollTableView.TableRowData? {
        return getRows().lastOrNull()
    }
}

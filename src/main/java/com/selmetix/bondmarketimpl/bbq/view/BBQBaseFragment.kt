/*
 * Shows bond quotation and trade data in a table with three tabs. It loads the data page by page
 * through BondRequestManager and keeps the loaded data live through a push subscription. selectTab
 * rebuilds the adapter and the sortable header for a tab, then calls requestData(0). That call
 * resets paging, sort and pause state and builds an SqlInput in prepareRequestParam from the
 * current tab and from the filter fields held statically on BBQFilterOptionsActivity. When the
 * page 0 reply arrives, the adapter is filled and subscribeData starts pushes. Scrolling near the
 * bottom asks for the next page, while dragging upward sets pendingUpdate, so pushed rows are
 * queued in pendingItems behind a tip instead of being added. requestGeneration and
 * requestSerialNum decide which replies are still current.
 */
package com.selmetix.bondmarketimpl.bbq.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import bbq.BBQDataStore
import bbq.BBQLog
import bbq.BBQRequestHelper
import bbq.CountSortRule
import bbq.DateSortRule
import bbq.NumericSortRule
import bbq.SortCondition
import bbq.StringSortRule
import bbq.TextSortRule
import com.selmetix.base.BaseFragment
import com.selmetix.bondmarketapi.bbq.BBQApi
import com.selmetix.bondmarketimpl.bbq.adapter.BBQAdapter
import com.selmetix.bondmarketimpl.bbq.adapter.BestQuotationAdapter
import com.selmetix.bondmarketimpl.bbq.adapter.TradeDetailAdapter
import com.selmetix.bondmarketimpl.bbq.adapter.TradeRankAdapter
import com.selmetix.bondmarketimpl.bbq.model.BestQuotationConstant
import com.selmetix.bondmarketimpl.bbq.model.SourceCodeMap
import com.selmetix.bondmarketimpl.bbq.model.TradeDetailConstant
import com.selmetix.bondmarketimpl.bbq.model.TradeRankTab
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.component.ComponentFactory
import com.selmetix.init.config.UIScreen
import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.business.SkyFund
import com.selmetix.util.AppLanguageUtils
import welmevan.databinding.BBQFragmentBinding
import kt.SkyMessageListener
import welmevan.bridge.ArrayResourceIds
import welmevan.bridge.WelmeVanEventIds
import welmevan.bridge.WelmeVanStyleIds
import welmevan.bridge.WelmeVanTextRes
import welmevan.bridge.DrawableRes2
import welmevan.bridge.StringRes2
import app.bbq.subscribe.BBQSubIndicator
import app.bbq.subscribe.BBQSubValue
import ui.UIFixedScrollListView
import app.config.DateUtils3
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.config.ThreadUtil
import app.config.ToastUtils2
import v7.ViewHelper
import windinfo.android.f5.net.bbq.network.FieldInEntity
import windinfo.android.f5.net.bbq.network.Orderentity
import windinfo.android.f5.net.bbq.network.PaginationInfo
import windinfo.android.f5.net.bbq.network.SqlInput
import windinfo.android.f5.view.bond.BondBBQSubscribeManager
import windinfo.android.f5.view.bond.BondRequestManager
import java.util.Vector

/**
 * Holds the paging, sorting and pause state for whichever tab is shown. The tab itself is kept in
 * BBQFilterOptionsActivity.currentTab, so selectTab, prepareRequestParam, sortBy and the scroll
 * handlers all read that shared field rather than anything stored here.
 */
@Deprecated("准备废弃")
open class BBQBaseFragment : BaseFragment() {
    /**
     * ACTION_MOVE时的Y坐标，检测到Y坐标发生变化时检测列表最底部可见项的position，如果不是最底部position，则暂停更新
     */
    var startY = 0

    /**
     * 当前第一个可见列表项的position
     */
    var firstVisibleItem = 0

    /**
     * 当前可见列表项的数量
     */
    var visibleItemCount = 0

    /**
     * 列表项的总数量
     */
    var totalItemCount = 0

    /**
     * 请求数据的时间
     */
    var requestTime: String? = null

    /**
     * 排序的字段列表
     */
    var sortOrders: ArrayList<Orderentity?>? = null

    /**
     * 是否还有更多数据可以加载
     */
    var hasMore = false

    /**
     * 列表视图的适配器
     */
    var adapter: BBQAdapter? = null

    /**
     * 是否处于加载数据的过程中
     */
    var loading = false

    /**
     * 排序字段是按照哪一个字段排序的
     */
    var sortField: String? = null

    /**
     * 排序的方式，0为初始状态
     */
    var sortType = 0

    /**
     * 页面视图实例
     */
    private lateinit var contentBinding: BBQFragmentBinding

    /**
     * 存储所有的标签页的名称
     */
    val tabNames = listOf(
        BestQuotationConstant.title,
        TradeRankTab.title,
        TradeDetailConstant.title
    )

    /**
     * 请求接口的序列号
     */
    var requestSerialNum = -1

    /**
     * Increased on every page 0 request. Replies of earlier requests carry an older value.
     */
    private var requestGeneration = 0

    /**
     * 有暂停更新时，收到的待更新的条目
     */
    val pendingItems = ArrayList<Any>()

    /**
     * 需要暂停更新数据，点击提示后再更新
     */
    var pendingUpdate = false

    /**
     * 当前最新一页的pageIndex
     */
    var pageCurrentIndex = -1

    /**
     * 表头各列视图的id
     */
    private val headerViewIds = intArrayOf(
        WelmeVanTextRes.text0,
        WelmeVanTextRes.text1,
        WelmeVanTextRes.text2,
        WelmeVanTextRes.text3,
        WelmeVanTextRes.text4,
        WelmeVanTextRes.text5
    )

    /**
     * 请求参数类型
     */
    var requestType = 126

    /**
     * UA
     */
    var userAgent = "Android_BOND_BEST_QUOTATION"
    /**
     * One manager is reused for the fragment's lifetime. unsubscribeData cancels it and
     * subscribeData subscribes it again, so every page 0 reload, pause/resume and resubscribe
     * works on this same instance.
     */
    val subscribeManager = BondBBQSubscribeManager(0L, "BBQLog")
    /**
     * May be null, which is why onActivityCreated reaches it only through a null-aware call.
     */
    val bbqApi = ComponentFactory.get(BBQApi::class.java)

    private fun initNavigatorBar() {
        hideNavigationBar(true)
    }

    private fun initView() {
        // contentBinding is lateinit, so initView must run before any other method that touches
        // the binding, including selectTab and requestData.
        contentBinding = BBQFragmentBinding.inflate(LayoutInflater.from(context))
        setContentView(contentBinding.root)
        // Both theme variants name the same drawable here, so the tab background looks the same in
        // either theme, unlike the filter icon below.
        contentBinding.tabBackground.background = ResourceUtils2.getThemeDrawable(
            DrawableRes2.bond_market_bbq_tab_shape_bg_black,
            DrawableRes2.bond_market_bbq_tab_shape_bg_black
        )
        contentBinding.filterIcon.setImageDrawable(
            ResourceUtils2.getThemeDrawable(
                DrawableRes2.bond_market_bbq_filter_icon_black,
                DrawableRes2.bond_market_bbq_filter_icon_white
            )
        )
        contentBinding.tabBar.addItem(tabNames)
        // The tab bar hands back the item name, and onTabSelected ignores the index and switches
        // by name alone.
        contentBinding.tabBar.setItemSelectListener { name, i ->
            onTabSelected(name, i)
        }
        // selectTab also sends the first page 0 request, so no separate initial load is needed.
        selectTab(BestQuotationConstant.title)
        contentBinding.filterButton.setOnClickListener { v -> onFilterClick(v) }
    }

    /**
     * Bound to the new-data tip. Both branches end in requestData(0), which clears pendingUpdate
     * and pendingItems and hides the tip. With no active sort, the current tab is rebuilt.
     * Otherwise the saved column and direction are sorted again. The false argument skips
     * listView.refreshList when the reply arrives.
     */
    private fun onRetryClick(v: View){
        if (sortField == null) {
            selectTab(BBQFilterOptionsActivity.currentTab, false)
        } else {
            //如果排序字段不为空，进行排序重新请求
            sortBy(sortField!!, sortType)
        }
    }

    private fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long){
        // Only the row position is forwarded. What selection does is left to the current tab's
        // adapter.
        adapter?.onItemSelected(i)
    }

    /**
     * 建立接口订阅
     */
    private fun subscribeData() {
        BBQLog.log("sub")
        // Uses the same SqlInput a request for pageCurrentIndex would build, so pushes follow the
        // user's filters and sort. This also re-runs prepareRequestParam's side effect of
        // resetting requestType and userAgent.
        val sqlInput = prepareRequestParam(pageCurrentIndex)
        // requestType is read after prepareRequestParam has just set it for the current tab.
        val subParams = BBQRequestHelper.buildSubscribeParams(sqlInput, requestType, BBQFilterOptionsActivity.currentTab) //订阅参数
        val subReturnFilter = BBQRequestHelper.buildReturnFilter(sqlInput) //返回结果过滤条件
        //补充主题后最终订阅返回字段
        val keys = SourceCodeMap.getFieldMap().values
        // The subscribed fields are 4549, then the tab's returnField ids in order, then 4606, then
        // every value of SourceCodeMap's field map. onSubscribeData reads back only the
        // returnField ids.
        val subReturnFields = shortArrayOf(4549) + sqlInput.returnField +
                shortArrayOf(4606) + keys.map { it.toShort() }.toShortArray()
        // The subscription is made on a worker thread and this method returns at once. View work
        // in the push path is therefore posted to views instead of done directly.
        ThreadUtil.execute {
            subscribeCallback(subParams, subReturnFields, subReturnFilter, sqlInput)
        }
    }

    /**
     * 订阅实时数据回调
     * @param [subParams] 订阅参数
     * @param [subReturnFields] 返回字段
     * @param [subReturnFilter] 返回结果过滤条件
     * @param [sqlInput] 请求参数
     */
    private fun subscribeCallback(
        subParams: List<BBQSubIndicator>,
        subReturnFields: ShortArray,
        subReturnFilter: BBQRequestHelper.ReturnFilter,
        sqlInput: SqlInput,
    ) {
        // Every push is handed to onSubscribeData together with the filter and input captured
        // here. A later filter or sort change only reaches pushes after the subscription is made
        // again.
        subscribeManager.subscribe(3.toByte(), subParams, subReturnFields) {
            onSubscribeData(subReturnFilter, sqlInput, it)
        }
    }

    /**
     * 接收订阅推送的数据
     * @param [subReturnFilter] 返回字段过滤
     * @param [sqlInput] 请求参数
     * @param [subValue] 推送的数据对象
     */
    private fun onSubscribeData(
        subReturnFilter: BBQRequestHelper.ReturnFilter,
        sqlInput: SqlInput,
        subValue: BBQSubValue?
    ) {
        // A null push, or one with no items, is ignored. Of a non-empty push, only the first item
        // is read.
        if (subValue != null && ListUtils.size(subValue.items) > 0) {
            BBQLog.log("BBQSubValue:", JsonUtils2.toJson(subValue))
            val subPrices = ListUtils.get(subValue.items, 0).getIndicatorValues()
            // Pushes that fail the return filter built from the request conditions are dropped
            // before they are cached or shown.
            if (BBQRequestHelper.isFiltered(subReturnFilter, subPrices)) {
                BBQLog.log("BBQSubValue filter by condition")
                return
            }
            val result = ArrayList<Any>()
            val resultItem = ArrayList<String?>()
            // Builds one row in returnField order, so its columns line up with rows from a normal
            // request. A field the push lacks shows as "--". For example, returnField [a, b, c]
            // with only a and c pushed gives [va, "--", vc].
            for (i in 0 until sqlInput.returnField.size) {
                val field = sqlInput.returnField[i]
                var fieldValue = subPrices[field]
                if (fieldValue == null) {
                    fieldValue = "--"
                }
                resultItem.add(fieldValue)
            }
            // The single row is wrapped in a list, the shape that cacheSubscribeData and
            // addRealtimeItems take.
            result.add(resultItem)
            BBQLog.log("sub convert:", JsonUtils2.toJson(result))
            // The row is cached whether it ends up shown, queued or skipped.
            BBQDataStore.cacheSubscribeData(result)
            // While paused, the row goes into pendingItems instead of the list. The lock guards
            // the list against the clear that requestData(0) does under the same monitor.
            if (pendingUpdate) {
                //如果暂停更新，去重之后，存储待更新的条目，并且显示暂停中的提示
                val pendingCount = synchronized(pendingItems) {
                    // Rows the adapter reports as already present are not queued again. The size
                    // read inside the lock is the count shown in the tip.
                    if (adapter?.containsItem(result) == false) {
                        pendingItems.add(resultItem)
                    }
                    pendingItems.size
                }
                // The label depends on the tab. The trade rank tab never pauses, but it would read
                // "数据". English overrides all three labels.
                var type = "数据"
                if (BBQFilterOptionsActivity.currentTab == BestQuotationConstant.title) {
                    type = "报价"
                }
                if (BBQFilterOptionsActivity.currentTab == TradeDetailConstant.title) {
                    type = "成交"
                }
                if (AppLanguageUtils.isEnglish()) {
                    type = "Records"
                }
                // Counts above 99 are capped in the text. For example, 150 queued rows read "99+
                // New Records , Click to Refresh." in English.
                var pendingNum = if (pendingCount > 99) "99+" else pendingCount.toString()
                val content = if (AppLanguageUtils.isEnglish()) {
                    "$pendingNum New $type , Click to Refresh."
                } else {
                    "${pendingNum}条新$type，请点击恢复滚动刷新"
                }
                // The tip text is set through the tip view's queue rather than in the push
                // callback.
                contentBinding.newDataTip.post { showNewDataTip(content) }
            } else {
                //如果没有暂停更新，则直接在adapter中添加一条
                contentBinding.listView.post { showRefreshedData(result) }
            }
        }
    }

    /**
     * 显示暂停更新的提示
     * @param [content] 显示的提示文字
     */
    private fun showNewDataTip(content: String) {
        contentBinding.newDataTip.text = content
        contentBinding.newDataTip.visibility = View.VISIBLE
    }

    /**
     * 显示最新刷新的数据
     * @param [result] 最新刷新的数据
     */
    private fun showRefreshedData(result: List<Any>) {
        // Any leftover tip is hidden before the pushed row is added live.
        contentBinding.newDataTip.visibility = View.GONE
        adapter?.addRealtimeItems(result)
    }

    /**
     * 取消订阅
     */
    private fun unsubscribeData() {
        BBQLog.log("unSub")
        // Cancelling is submitted to the worker thread, and the caller does not wait for it to
        // finish.
        ThreadUtil.execute {
            subscribeManager.cancel()
        }
    }

    private fun showLoading() {
        // Hidden again by whichever request callback, error or reply, handles the load-more
        // request.
        contentBinding.loadingMore.visibility = View.VISIBLE
    }

    private fun openFilter() {
        UserActionTracker.onEvent(WelmeVanEventIds.bbqFilterClick)
        // This request code must match the one checked in onActivityResult, or the filter result
        // is ignored.
        startActivityForResult(
            Intent(context, BBQFilterOptionsActivity::class.java),
            -816848636
        )
    }

    private fun onTabSelected(item:String?, index:Int){
        // A null name falls back to the best-quotation tab.
        selectTab(item ?: BestQuotationConstant.title)
    }

    private fun onFilterClick(v:View) = openFilter()
    /**
     * 准备请求的参数，根据当前选择的标签页进行不同的处理
     * @param [pageIndex] 请求数据页面序号
     * @return 请求参数对应的实体对象
     */
    private fun prepareRequestParam(pageIndex: Int,specificOrders:ArrayList<Orderentity?>? = null): SqlInput {
        val sqlInput = SqlInput()
        val orderEntities = ArrayList<Orderentity?>()
        val fieldIns = ArrayList<FieldInEntity?>()
        val fieldInsOr = ArrayList<FieldInEntity?>()
        //添加用户筛选的条件
        if (BBQFilterOptionsActivity.currentTab == TradeDetailConstant.title) {
            // Trade detail starts from bondFields, and the other two tabs start from otherFields.
            // Both are copied, so later additions leave the shared lists unchanged.
            fieldIns.addAll(BBQFilterOptionsActivity.bondFields)
        } else {
            fieldIns.addAll(BBQFilterOptionsActivity.otherFields)
        }
        //添加或的条件
        fieldInsOr.addAll(BBQFilterOptionsActivity.conditionsOr)
        // Entries of addedCondition only stay for best quotation. The other tabs strip any equal
        // entry from the copied list.
        if (BBQFilterOptionsActivity.currentTab != BestQuotationConstant.title) {
            //如果不是最优报价，移除掉添加的条件
            fieldIns.removeAll { BBQFilterOptionsActivity.addedCondition.contains(it) }
        }
        //添加语言设置
        val language = FieldInEntity()
        // Sends "2" when the app is in English and "1" otherwise. The server's reply language
        // follows this.
        language.fieldName = "Language"
        language.operator = 0
        language.values.add(if (AppLanguageUtils.isEnglish()) "2" else "1")
        fieldIns.add(language)

        //添加平台类型筛选
        val platform = FieldInEntity()
        // This PlatformType condition is added for every tab with the fixed value "1".
        platform.fieldName = "PlatformType"
        platform.operator = 0
        platform.values.add("1")
        fieldIns.add(platform)

        if (BBQFilterOptionsActivity.currentTab == BestQuotationConstant.title) {
            //最优报价
            sqlInput.returnField = BestQuotationConstant.returnFields
            val enty1 = Orderentity()
            enty1.FieldName = "IssueDatetime"
            enty1.Direction = 1
            orderEntities.add(enty1)
            val enty2 = Orderentity()
            enty2.FieldName = "RemainingTerm"
            enty2.Direction = 1
            orderEntities.add(enty2)
            val pagination = PaginationInfo()

            //添加WindCode筛选条件
            val conditions = ArrayList<FieldInEntity?>()
            // The WindCode filter comes from the adapter and goes into the pagination's own
            // Conditions, not the main list. It is left out when the adapter is null or has no
            // code.
            val windCode = adapter?.getWindCode()
            if (windCode != null) {
                val fieldIn = FieldInEntity()
                fieldIn.fieldName = "WindCode"
                fieldIn.operator = 0
                fieldIn.values.add(windCode)
                conditions.add(fieldIn)
            }
            pagination.Conditions = conditions
            pagination.pageIndex = pageIndex
            // requestData's end-of-data check compares the reply size against this 140.
            pagination.pageSize = 140
            sqlInput.PageInfo = pagination
            requestType = 126
            userAgent = "Android_BOND_BEST_QUOTATION"
        } else if (BBQFilterOptionsActivity.currentTab == TradeRankTab.title) {
            //成交排行
            sqlInput.returnField = TradeRankTab.returnFields
            //添加成交笔数不为0的筛选
            val dealCountNotEqual0 = FieldInEntity()
            dealCountNotEqual0.fieldName = "DealedCount"
            // Operator 3 with value "0" carries the condition the comment above describes, so rows
            // with no deals are kept out of the ranking.
            dealCountNotEqual0.operator = 3
            dealCountNotEqual0.values.add("0")
            fieldIns.add(dealCountNotEqual0)

            //按照成交笔数、WindCode排序
            val enty1 = Orderentity()
            enty1.FieldName = "DealedCount"
            enty1.Direction = 1
            orderEntities.add(enty1)
            val enty2 = Orderentity()
            enty2.FieldName = "WindCode"
            enty2.Direction = 1
            orderEntities.add(enty2)
            val pagination = PaginationInfo()

            //添加WindCode筛选条件
            val conditions = ArrayList<FieldInEntity?>()
            val windCode = adapter?.getWindCode()
            if (windCode != null) {
                val fieldIn = FieldInEntity()
                fieldIn.fieldName = "WindCode"
                fieldIn.operator = 0
                fieldIn.values.add(windCode)
                conditions.add(fieldIn)
            }
            // Unlike the other two tabs, the pageIndex argument is not written into this
            // pagination. Only the size from TradeRankTab and the WindCode condition are set.
            pagination.pageSize = TradeRankTab.pageSize
            pagination.Conditions = conditions
            sqlInput.PageInfo = pagination
            requestType = 11
            userAgent = "Android_BOND_TRADE_RANK"
        } else if (BBQFilterOptionsActivity.currentTab == TradeDetailConstant.title) {
            //成交详情
            //添加日期筛选
            if (requestTime != null) {
                val issueDate = FieldInEntity()
                issueDate.fieldName = "IssueDatetime"
                issueDate.operator = 2
                issueDate.values.add(requestTime!!)
                fieldIns.add(issueDate)
            }
            //添加固定SourceCode筛选
            if (BBQFilterOptionsActivity.sourceCodes.size == 0) {
                val sourcecode = FieldInEntity()
                sourcecode.fieldName = "SourceCode"
                sourcecode.operator = 5
                sourcecode.values.add("001")
                sourcecode.values.add("002")
                sourcecode.values.add("003")
                sourcecode.values.add("004")
                sourcecode.values.add("005")
                sourcecode.values.add("006")
                sourcecode.values.add("007")
                fieldIns.add(sourcecode)
            }
            //添加固定成交状态
            val status = FieldInEntity()
            // These five Status values are sent for every trade detail request, whatever the user
            // filtered.
            status.fieldName = "Status"
            status.operator = 5
            status.values.add("1")
            status.values.add("2")
            status.values.add("3")
            status.values.add("5")
            status.values.add("6")
            fieldIns.add(status)
            sqlInput.returnField = TradeDetailConstant.returnFields
            val orderEntity1 = Orderentity()
            // Default order for trade detail is IssueDatetime, then ItemId, both with Direction 1.
            orderEntity1.FieldName = "IssueDatetime"
            orderEntity1.Direction = 1
            orderEntities.add(orderEntity1)
            val orderEntity2 = Orderentity()
            orderEntity2.FieldName = "ItemId"
            orderEntity2.Direction = 1
            orderEntities.add(orderEntity2)
            val pagination = PaginationInfo()
            pagination.pageIndex = pageIndex
            pagination.pageSize = 140
            sqlInput.PageInfo = pagination
            requestType = 2
            userAgent = "Android_BOND_TRADE_DETAIL"
        }
        // specificOrders, when not null, replace the tab's default orders entirely. A non-null
        // empty list is sent as it is.
        sqlInput.Conditions = fieldIns
        sqlInput.ConditionsOr = fieldInsOr
        sqlInput.Orders = specificOrders ?: orderEntities
        return sqlInput
    }

    /**
     * Reloads page 0 with the default order, which also clears any column sort on the header.
     */
    private fun onRefreshClick(v:View) = requestData(0)

    /**
     * Acts only on SortTextView headers whose getType() is 0. A status of 0 drops sorting, and
     * requestData with null orders then resets every header. Any other status resets the other
     * headers, so only one column shows a sort state, and sorts by this one.
     */
    private fun onSortHeaderTouch(headNameViews: Array<SortTextView?>, v: View, event: MotionEvent) {
        if (v is SortTextView) {
            if (v.getType() == 0) {
                val type = v.getStatus()
                val sortField = v.fieldName
                if (type == 0) {
                    //重新按照最新顺序排列
                    requestData(0, null, false)
                } else {
                    //先重置其他排序项为初始状态
                    for (i in headNameViews.indices) {
                        if (headNameViews[i] != v) {
                            headNameViews[i]?.resetStatus()
                        }
                    }
                    sortBy(sortField, type)
                }
            }
        }
    }

    /**
     * 滚动表格时进行相关的逻辑处理
     * @param [event] 表格滚动事件
     */
    private fun onTableTouchMove(event: MotionEvent) {
        // startY holds the y of the previous ACTION_MOVE, so a positive offsetY means the finger
        // moved up the screen.
        if (event.action == MotionEvent.ACTION_MOVE) {
            val offsetY = startY - event.y
            BBQLog.log("ACTION_MOVE,startY:" + startY + ",y:" + event.y + ",offsetY:" + offsetY)
            // startY of 0 means this is the first move of a gesture, which is only recorded. For
            // example, startY 400 and y 390 give an offset of 10, which is over 5, so live updates
            // pause. Trade rank is never paused here.
            if (startY != 0 && visibleItemCount != 0 && firstVisibleItem >= 0 && offsetY > 5f) {
                //暂停实时更新
                if (BBQFilterOptionsActivity.currentTab == BestQuotationConstant.title
                    || BBQFilterOptionsActivity.currentTab == TradeDetailConstant.title
                ) {
                    pendingUpdate = true
                }
            }
            // Each move becomes the reference for the next one, so the 5 px test is per step, not
            // for the whole drag.
            startY = event.y.toInt()
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // Reset on lift, so the next gesture starts again with a recording-only move.
            startY = 0
        }
    }

    /**
     * 按表头字段排序并重新请求数据
     * @param [sortField] 排序字段，对应列表的表头title
     * @param [type] 排序状态
     */
    fun sortBy(sortField: String, type: Int) {
        // Saved so onRetryClick can repeat this sort after the tip is tapped.
        this.sortField = sortField
        sortType = type
        val orders = ArrayList<Orderentity?>()
        // A type of 2 maps to Direction 0, and any other type maps to Direction 1. Only the chosen
        // column follows the user. The second order is a fixed tie-breaker that always has
        // Direction 1.
        val sortOrder = if (type == 2) 0 else 1
        val order1 = Orderentity()
        order1.Direction = sortOrder.toByte()

        val order2 = Orderentity()
        order2.Direction = 1
        //fieldName稍后通过表头各个标题进行区分
        if (BBQFilterOptionsActivity.currentTab == BestQuotationConstant.title) {
            // The tapped header's text is matched against the tab's tableHeaderNames in order.
            // Each match sets both server field names and a matching client-side SortCondition on
            // the adapter, so pushed rows land in the same order.
            if (sortField == BestQuotationConstant.tableHeaderNames[0]) {
                //通过债券名称排序
                order1.FieldName = "BondName"
                order2.FieldName = "IssueDatetime"
                // Priorities are column positions found with indexOf on the tab's returnFields. If
                // 4552 is the third id, priority1 is 2, and an id not in the list gives -1.
                val priority1 = BestQuotationConstant.returnFields.indexOf(4552)
                val priority2 = BestQuotationConstant.returnFields.indexOf(4723)
                adapter?.setSortRule(SortCondition(listOf(
                    TextSortRule(priority1, sortOrder.toByte()),
                    DateSortRule(priority2, 1.toByte())
                )))
            } else if (sortField == BestQuotationConstant.tableHeaderNames[1]) {
                //通过买入报价排序
                order1.FieldName = "YieldRateValuebid"
                order2.FieldName = "IssueDatetime"
                val priority1 = BestQuotationConstant.returnFields.indexOf(4711)
                val priority2 = BestQuotationConstant.returnFields.indexOf(4723)
                adapter?.setSortRule(SortCondition(listOf(
                    NumericSortRule(priority1, sortOrder.toByte()),
                    DateSortRule(priority2, 1.toByte())
                )))
            } else if (sortField == BestQuotationConstant.tableHeaderNames[2]) {
                //通过卖出报价排序
                order1.FieldName = "YieldRateValueofr"
                order2.FieldName = "IssueDatetime"
                val priority1 = BestQuotationConstant.returnFields.indexOf(4704)
                val priority2 = BestQuotationConstant.returnFields.indexOf(4723)
                adapter?.setSortRule(SortCondition(listOf(
                    NumericSortRule(priority1, sortOrder.toByte()),
                    DateSortRule(priority2, 1.toByte())
                )))
            } else if (sortField == BestQuotationConstant.tableHeaderNames[3]) {
                //通过IssueDatetime排序
                order1.FieldName = "IssueDatetime"
                order2.FieldName = "RemainingTerm"
                val priority1 = BestQuotationConstant.returnFields.indexOf(4723)
                val priority2 = BestQuotationConstant.returnFields.indexOf(4565)
                adapter?.setSortRule(SortCondition(listOf(
                    DateSortRule(priority1, sortOrder.toByte()),
                    NumericSortRule(priority2, 1.toByte())
                )))
            }
        } else if (BBQFilterOptionsActivity.currentTab == TradeRankTab.title) {
            //成交排行
            ResourceUtils2.getStringArray(ArrayResourceIds.bond_market_bbq_trade_rank_table_header_name)
            // For trade rank, every sortable column breaks ties on WindCode with a text rule, both
            // on the server and in the adapter.
            val tableHeaderNames = TradeRankTab.tableHeaderNames
            val returnFields = TradeRankTab.returnFields
            if (sortField == tableHeaderNames[0]) {
                //通过债券名称排序
                order1.FieldName = "BondName"
                order2.FieldName = "WindCode"
                val priority1 = returnFields.indexOf(4552)
                val priority2 = returnFields.indexOf(4550)
                adapter?.setSortRule(SortCondition(listOf(
                    TextSortRule(priority1, sortOrder.toByte()),
                    TextSortRule(priority2, 1.toByte())
                )))
            } else if (sortField == tableHeaderNames[1]) {
                //通过YieldRate排序
                order1.FieldName = "YieldRate"
                order2.FieldName = "WindCode"
                val priority1 = returnFields.indexOf(4701)
                val priority2 = returnFields.indexOf(4550)
                adapter?.setSortRule(SortCondition(listOf(
                    NumericSortRule(priority1, sortOrder.toByte()),
                    TextSortRule(priority2, 1.toByte())
                )))
            } else if (sortField == tableHeaderNames[2]) {
                //通过YieldRateBP排序
                order1.FieldName = "YieldRateBP"
                order2.FieldName = "WindCode"
                val priority1 = returnFields.indexOf(4752)
                val priority2 = returnFields.indexOf(4550)
                adapter?.setSortRule(SortCondition(listOf(
                    NumericSortRule(priority1, sortOrder.toByte()),
                    TextSortRule(priority2, 1.toByte())
                )))
            } else if (sortField == tableHeaderNames[3]) {
                //通过成交笔数排序
                order1.FieldName = "DealedCount"
                order2.FieldName = "WindCode"
                val priority1 = returnFields.indexOf(4759)
                val priority2 = returnFields.indexOf(4550)
                adapter?.setSortRule(SortCondition(listOf(
                    CountSortRule(priority1, sortOrder.toByte()),
                    TextSortRule(priority2, 1.toByte())
                )))
            } else if (sortField == tableHeaderNames[4]) {
                //通过IssueDatetime排序
                order1.FieldName = "IssueDatetime"
                order2.FieldName = "WindCode"
                val priority1 = returnFields.indexOf(4723)
                val priority2 = returnFields.indexOf(4550)
                adapter?.setSortRule(SortCondition(listOf(
                    DateSortRule(priority1, sortOrder.toByte()),
                    TextSortRule(priority2, 1.toByte())
                )))
            }
        } else if (BBQFilterOptionsActivity.currentTab == TradeDetailConstant.title) {
            //成交详情
            val tableHeaderNames = TradeDetailConstant.tableHeaderNames
            val returnFields = TradeDetailConstant.returnFields
            if (sortField == tableHeaderNames[0]) {
                //通过债券名称排序
                order1.FieldName = "BondName"
                order2.FieldName = "ItemId"
                val priority1 = returnFields.indexOf(4552)
                val priority2 = returnFields.indexOf(4700)
                adapter?.setSortRule(SortCondition(listOf(
                    TextSortRule(priority1, sortOrder.toByte()),
                    StringSortRule(priority2, 1.toByte())
                )))
            } else if (sortField == tableHeaderNames[1]) {
                //通过YieldRate排序
                order1.FieldName = "YieldRate"
                order2.FieldName = "ItemId"
                val priority1 = returnFields.indexOf(4701)
                val priority2 = returnFields.indexOf(4700)
                adapter?.setSortRule(SortCondition(listOf(
                    NumericSortRule(priority1, sortOrder.toByte()),
                    StringSortRule(priority2, 1.toByte())
                )))
            } else if (sortField == tableHeaderNames[2]) {
                //通过YieldRateBP排序
                order1.FieldName = "YieldRateBP"
                order2.FieldName = "ItemId"
                val priority1 = returnFields.indexOf(4752)
                val priority2 = returnFields.indexOf(4700)
                adapter?.setSortRule(SortCondition(listOf(
                    NumericSortRule(priority1, sortOrder.toByte()),
                    StringSortRule(priority2, 1.toByte())
                )))
            } else if (sortField == tableHeaderNames[5]) {
                //通过IssueDatetime排序
                order1.FieldName = "IssueDatetime"
                order2.FieldName = "ItemId"
                val priority1 = returnFields.indexOf(4723)
                val priority2 = returnFields.indexOf(4700)
                adapter?.setSortRule(SortCondition(listOf(
                    DateSortRule(priority1, sortOrder.toByte()),
                    StringSortRule(priority2, 1.toByte())
                )))
            }
        }
        orders.add(order1)
        orders.add(order2)

        // Kept so that load-more requests from the scroll listener send the same order as this
        // first page.
        sortOrders = orders
        //重新添加指令后请求数据
        requestData(0, orders, false)
    }

    /**
     * 请求数据的方法接口调用，包括分页信息，排序字段以及请求参数都在当前方法里添加
     * @param [pageIndex] 请求数据的页编号
     * @param [specificOrders] 指定的排序，若不为空则优先使用当前指定的排序
     */
    @Synchronized
    fun requestData(pageIndex: Int, specificOrders: ArrayList<Orderentity?>? = null,afterClickStatusRefresh:Boolean = true) {
        // Load-more calls made while a request is in flight are dropped, not queued. A page 0
        // reload always goes out, and replies of earlier requests are then ignored.
        if (loading && pageIndex != 0) {
            return
        }
        // Set before anything is sent. It is cleared only by a current callback or by the
        // send-failure check at the end.
        loading = true
        if (pageIndex == 0) {
            // Each listener captures the generation it was sent with. Bumping it here makes every
            // earlier request's callbacks return early, so an older reply cannot overwrite this
            // reload.
            requestGeneration++
            requestSerialNum = -1
            // Paging is assumed to continue until a short or empty page comes back.
            hasMore = true
            // Set to -1 so that the reply for page 0 passes the pageIndex > pageCurrentIndex test
            // even before the new serial is known.
            pageCurrentIndex = -1
            pendingUpdate = false
            // The old subscription is cancelled now. The new one is only started once the page 0
            // reply has been shown.
            unsubscribeData()
            contentBinding.newDataTip.visibility = View.GONE
            synchronized(pendingItems) { pendingItems.clear() }
            // This timestamp becomes the IssueDatetime bound for every trade detail page of this
            // reload.
            requestTime = DateUtils3.now().format("yyyyMMddHHmmss")
            // Null or empty orders count as unsorted, so header states, the adapter's rule,
            // sortField and sortType are cleared. sortBy always passes two orders, so its state
            // survives.
            if (specificOrders.isNullOrEmpty()) {
                //未指定排序时，重置整个表头的排序
                BBQLog.log("specificOrders:is null")
                sortOrders = null
                adapter?.setSortRule(null)
                //重置排序的表头
                val tableHeaderView = contentBinding.header.root
                val headerViews = arrayOfNulls<SortTextView>(headerViewIds.size)
                for (i in headerViewIds.indices) {
                    val headerView = tableHeaderView.findViewById<View>(headerViewIds[i])
                    // Header ids whose view is not a SortTextView give null and are skipped.
                    headerViews[i] = headerView as? SortTextView
                    headerViews[i]?.resetStatus()
                }
                sortField = null
                sortType = 0
            }
        } else {
            //非首次拉取数据，表头不处理，显示更多加载中的状态
            contentBinding.loadingMore.post{showLoading()}
        }
        // Must run before the request is sent, because it also sets the requestType and userAgent
        // used below.
        val sqlInput = prepareRequestParam(pageIndex,specificOrders)
        BBQLog.log(
            "requestDealData thread id: ",
            Thread.currentThread().id,
            " pageIndex:",
            pageIndex,
            "; pageCurrentIndex:",
            pageCurrentIndex,
            " condition:",
            JsonUtils2.toJson(sqlInput.Conditions),
            " orders:",
            JsonUtils2.toJson(sqlInput.Orders)
        )
        val generation = requestGeneration
        // The returned serial is stored so replies can be matched against it. The values -1 and -2
        // are treated after the call.
        requestSerialNum = BondRequestManager.request(requestType, userAgent, sqlInput, object : SkyMessageListener {
            override fun onSkyError(errorCode: Int, serialNum: Int) {
                // An error from an older generation is ignored, leaving loading as the newer
                // request set it.
                if (generation != requestGeneration) {
                    return
                }
                loading = false
                contentBinding.loadingMore.post{contentBinding.loadingMore.visibility = View.GONE}
                BBQLog.log("getDataBySky onSkyError errorCode:$errorCode")
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.bond_market_net_error), 0)
            }

            override fun onSkyMessageReceive(skyMessage: SkyMessage) {
                // A reply from before the latest page 0 reload is dropped without touching
                // loading.
                if (generation != requestGeneration) {
                    BBQLog.log("onSkyMessageReceive ", "请求过快，忽略前面")
                    return
                }
                loading = false
                contentBinding.loadingMore.post{contentBinding.loadingMore.visibility = View.GONE}
                BBQLog.log(
                    "onSkyMessageReceive ", "requestSerialNum：", requestSerialNum,
                    "skyHeader.serialNum:", skyMessage.getSkyHeader().getSerialNum(), " pageIndex:", pageIndex, "; pageCurrentIndex:", pageCurrentIndex
                )
                //根据serialNum过滤过期的请求结果
                if (requestSerialNum == skyMessage.getSkyHeader().getSerialNum() || pageIndex > pageCurrentIndex) {
                    val res = SkyFund.DebtCloudResponse()
                    try {
                        // A parse failure is only logged, and the result check below then decides
                        // which path runs.
                        res.unSerialize(skyMessage.getSerializedData(), skyMessage.getLength())
                    } catch (e: Exception) {
                        BBQLog.log("unSerialize Exception:", e.localizedMessage)
                    }
                    if (res.getResult() != null && res.getResult().isNotEmpty()) {
                        BBQLog.log("response.result: ", res.getResult().size)
                        // Updated at once in the callback, before the rows are posted. The next
                        // load-more therefore asks for the following page even if the list has not
                        // redrawn yet.
                        pageCurrentIndex = pageIndex
                        contentBinding.listView.post {
                            val result = res.getResult()
                            BBQDataStore.cacheRequestData(result)
                            adapter?.setNameList(res.nameList)
                            // A page 0 reply replaces the data and starts the subscription, which
                            // now reads pageCurrentIndex 0. Later pages are appended. refreshList
                            // runs only when the caller asked for it.
                            if (pageIndex == 0) {
                                adapter?.setData(result)
                                subscribeData()
                                if(afterClickStatusRefresh){
                                    contentBinding.listView.refreshList()
                                }
                            } else {
                                adapter?.appendItems(result)
                            }
                        }
                        // A page shorter than pageSize ends paging. For example, 95 rows against
                        // 140 sets hasMore to false. A full last page of 140 leaves it true, and
                        // the next, empty page clears it in the else branch.
                        if (ListUtils.size(res.getResult()) < sqlInput.PageInfo.pageSize) {
                            //有数据但是不满一页，说明已经加载完毕
                            hasMore = false
                        }
                    } else {
                        // An empty first page clears the adapter and shows the no-data text. An
                        // empty later page only stops paging.
                        if (pageIndex == 0) {
                            contentBinding.emptyText.post {
                                adapter?.setData(null)
                                contentBinding.emptyText.setText(StringRes2.no_data)//暂无数据
                            }
                        } else {
                            hasMore = false
                        }
                    }
                } else {
                    BBQLog.log("onSkyMessageReceive ", "请求过快，忽略前面")
                }
            }
        })
        BBQLog.log("userAgent:", userAgent, ";pageCurrentIndex:", pageCurrentIndex, ";pageIndex:", pageIndex)
        // A serial of -1 or -2 is taken as a request that could not be sent. loading is
        // cleared on this path.
        if (requestSerialNum == -2 || requestSerialNum == -1) {
            // Without this, loading would stay true and every later load-more call would be
            // dropped.
            loading = false
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.settings_net_error_check), 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The host activity's theme is applied before the base class setup. initView then builds
        // the view and sends the first request.
        ViewHelper.setActivityTheme(
            activity,
            WelmeVanStyleIds.WelmeVan_black, WelmeVanStyleIds.WelmeVan_white
        )
        super.onActivityCreated(savedInstanceState)
        initNavigatorBar()
        initView()
        // Both callbacks are empty, so the outcome of the permission check is not acted on here.
        bbqApi?.checkPermission({}, {})
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from the filter screen reloads the current tab with the new
        // filters. Cancelled or other results are ignored.
        if (requestCode == -816848636 && resultCode == Activity.RESULT_OK) {
            //筛选页返回，重新请求
            selectTab(BBQFilterOptionsActivity.currentTab, false)
        }
    }

    override fun onDestroy() {
        BBQLog.log("onDestroy")
        super.onDestroy()
        // Pushes are cancelled and the adapter released, the same as in onPause.
        unsubscribeData()
        adapter?.release()
    }

    override fun onPause() {
        BBQLog.log("onPause")
        super.onPause()
        // Stops pushes while the fragment is not visible. onResume subscribes again.
        unsubscribeData()
        adapter?.release()
    }

    override fun onResume() {
        BBQLog.log("onResume")
        super.onResume()
        adapter?.onResumed()
        // Subscribes with the current pageCurrentIndex, which is -1 if no page has arrived yet.
        resubscribe()
    }

    override fun onSkyStatusChange(status: Int, detailMsg: String) {
        // Only status 0 rebuilds the current tab and reloads it. Other statuses are ignored.
        if (status == 0) {
            selectTab(BBQFilterOptionsActivity.currentTab)
        }
    }

    /**
     * 重新建立接口订阅
     */
    fun resubscribe() {
        BBQLog.log("reSub")
        // The cancel and the new subscribe are each submitted to the worker thread in this order.
        unsubscribeData()
        subscribeData()
    }

    /**
     * 将当前的TAB更新为新的TAB
     * @param [tabName] 新的TAB
     */
    fun selectTab(tabName: String, tableHeaderRefresh: Boolean = true) {
        // currentTab is written first because prepareRequestParam, sortBy and the scroll handlers
        // all read it. Calling this with the current tab's name is also how the tab is reloaded.
        BBQFilterOptionsActivity.currentTab = tabName
        sortField = null
        sortType = 0
        // Scrolling is disabled while the adapter and listeners are swapped, and enabled again
        // after setAdapter.
        contentBinding.listView.setScrollable(false)
        // The empty view doubles as a retry button that reloads page 0.
        contentBinding.emptyText.setOnClickListener { v -> onRefreshClick(v) }
        contentBinding.emptyText.text = ResourceUtils2.getString(StringRes2.settings_data_loading) //准备加载数据
        contentBinding.listView.setEmptyView(contentBinding.emptyText)
        val headerTitles = ArrayList<String>()
        if (tabName == BestQuotationConstant.title) {
            // Only the best-quotation adapter gets a callback, and it can set pendingUpdate from
            // inside the adapter. The adapter stays null if there is no context.
            adapter = context?.let { BestQuotationAdapter(it) { pendingUpdate = true } }
            headerTitles.addAll(BestQuotationConstant.tableHeaderNames)
        } else if (tabName == TradeRankTab.title) {
            adapter = context?.let { TradeRankAdapter(it) }
            headerTitles.addAll(TradeRankTab.tableHeaderNames)
        } else if (tabName == TradeDetailConstant.title) {
            adapter = context?.let { TradeDetailAdapter(it) }
            headerTitles.addAll(TradeDetailConstant.tableHeaderNames)
        }

        //替换表头的纯文本为可排序的表头，并且增加监听，实现点击表头进行排序
        val tableHeaderView = contentBinding.header.root
        //设置列表数据项的表头为当前标签页对应的表头
        val headerViews = arrayOfNulls<SortTextView>(headerViewIds.size)
        // There are six header slots. A tab with fewer titles hides the extra slots. For example,
        // five titles leave slot 5 hidden.
        for (i in headerViewIds.indices) {
            val headerView = tableHeaderView.findViewById<View>(headerViewIds[i])
            headerViews[i] = headerView as? SortTextView
            if (i < headerTitles.size) {
                //如果对于标签页，有对应的表头，直接显示
                headerViews[i]?.text = headerTitles[i]
                headerViews[i]?.setVisibility(View.VISIBLE)
                if (tabName == TradeDetailConstant.title) {
                    //成交明细的第4、5列表头不能点击进行排序
                    headerViews[i]?.setEnabled(!(headerTitles[i] == TradeDetailConstant.tableHeaderNames[3] || headerTitles[i] == TradeDetailConstant.tableHeaderNames[4]))
                } else {
                    headerViews[i]?.setEnabled(true)
                }
                // Each listener gets the whole header array so a sort on one column can reset the
                // others.
                headerViews[i]?.setTouchEventListener { v, event -> onSortHeaderTouch(headerViews, v, event) }
            } else {
                //如果对于标签页，没有对应的表头，则隐藏掉
                headerViews[i]?.setVisibility(View.GONE)
            }
        }
        contentBinding.listView.setTitleView(contentBinding.header.titleLayout)
        // Vertical moves feed onTableTouchMove, which decides when to pause live updates.
        contentBinding.listView.setOnVerticalScrollListener { event -> onTableTouchMove(event) }
        contentBinding.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                adapter?.onScrolled(firstVisibleItem, visibleItemCount)
                // These positions are stored for onTableTouchMove and for the bottom check when
                // scrolling stops.
                this@BBQBaseFragment.firstVisibleItem = firstVisibleItem
                this@BBQBaseFragment.visibleItemCount = visibleItemCount
                this@BBQBaseFragment.totalItemCount = totalItemCount
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    val headerViewsCount = contentBinding.listView.headerViewsCount
                    val footerViewsCount = contentBinding.listView.footerViewsCount
                    // This counts as the bottom when all the list's items, without headers and
                    // footers, fit in the visible rows.
                    var isBottom = totalItemCount - (headerViewsCount + footerViewsCount) <= visibleItemCount
                    //可见项已接近列表底部时，同样视为滑到了底部
                    isBottom = if (hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - visibleItemCount / 2) {
                        true
                    } else {
                        isBottom
                    }
                    // The next page is requested only while more data is expected and no request
                    // is in flight, and it keeps the current column sort if there is one.
                    if (hasMore && !loading && isBottom) {
                        if (sortOrders != null) {
                            requestData(pageCurrentIndex + 1, sortOrders)
                        } else {
                            requestData(pageCurrentIndex + 1, null)
                        }
                    }
                }
            }
        })
        //允许加载更多
        contentBinding.listView.setCanLoadMore(true)
        //横向滚动时切换表头快捷排序区域的显示
        contentBinding.listView.setOnHorizontalLoadListener(object : UIFixedScrollListView.OnHorizontalLoadListener {
            override fun onHorizontalBackScroll() {
                // Scrolling back horizontally shows the quick-sort bar again. Clearing startY
                // makes the next vertical move only record its position.
                contentBinding.header.quickSortBar.visibility = View.VISIBLE
                startY = 0
            }

            override fun onHorizontalLoadMore() {
                contentBinding.header.quickSortBar.visibility = View.GONE
            }
        })
        adapter?.setHeaderView(contentBinding.header.titleLayout)
        contentBinding.listView.setAdapter(adapter)
        contentBinding.listView.setOnItemClickListener { adapterView, view, i, l -> onItemClick(adapterView, view, i, l) }
        contentBinding.listView.setScrollable(true)
        // Trade rank needs 544dp and the other tabs 644dp. A narrower screen shows the quick-sort
        // bar.
        val needWidth = if (BBQFilterOptionsActivity.currentTab == TradeRankTab.title) NumberUtils2.dp2px(544f) else NumberUtils2.dp2px(644f)
        //如果屏幕宽度不足以显示所有表头，显示快捷排序tab
        if (UIScreen.getScreenWidth(context) < needWidth) {
            contentBinding.header.quickSortBar.visibility = View.VISIBLE
        } else {
            contentBinding.header.quickSortBar.visibility = View.GONE
        }
        // Tapping the new-data tip reloads through onRetryClick, which ends the pause.
        contentBinding.newDataTip.setOnClickListener { v -> onRetryClick(v) }
        // tableHeaderRefresh is passed on as afterClickStatusRefresh, deciding whether the list is
        // refreshed once the page 0 reply is shown.
        requestData(0, null, tableHeaderRefresh)
    }
}

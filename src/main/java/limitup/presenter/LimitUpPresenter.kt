package limitup.presenter

import limitup.view.LimitUpSeizeView
import stock.limitup.LimitUpSeizeManager
import stock.limitup.QuoteListener
import stock.limitup.ResultCallback
import windinfo.android.bussiness.limitupseizeup.bean.LimitUpDetailModel
import windinfo.android.bussiness.limitupseizeup.bean.LimitUpInfoModel

/**
 * One limit-up list (bizType: 1 limit-up, 2 about to reach the limit, 5 main force, 6 opened
 * board): pages of its stocks for the picked day, filters, topics and sort through
 * LimitUpSeizeManager.fetchTopicStocks, and the pushed quotes of the rows on screen. A page's
 * answer goes to showLimitUpList, a failure to onError; the optional-stock flag is kept for the
 * page but the request form has no field for it.
 */
open class LimitUpPresenter(view: LimitUpSeizeView?, private val bizType: Int) : BaseLimitUpPresenter(view) {
    private val manager = LimitUpSeizeManager()
    private var date: String? = null
    private var filterOptional = false
    private var filterIds: List<String>? = null
    private var topicIds: List<Int>? = null
    private var sortFieldId = 0
    private var sortType = 0

    override fun loadInitial() = loadFirstPage(1, PAGE_SIZE)

    fun loadFirstPage(pageIndex: Int, pageSize: Int) = request(pageIndex, pageSize)

    fun refreshFirstPage(pageIndex: Int, pageSize: Int) = request(pageIndex, pageSize)

    fun loadNextPage(pageIndex: Int, pageSize: Int) = request(pageIndex, pageSize)

    fun loadDate(date: String?) {
        this.date = date
    }

    fun loadByDate(pageIndex: Int, pageSize: Int, date: String?) {
        loadDate(date)
        request(pageIndex, pageSize)
    }

    fun setFilterOptional(filterOptional: Boolean) {
        this.filterOptional = filterOptional
    }

    fun loadFilterOptional(filterOptional: Boolean, pageIndex: Int, pageSize: Int) {
        setFilterOptional(filterOptional)
        request(pageIndex, pageSize)
    }

    fun setTopics(topicIds: List<Int>?) {
        this.topicIds = topicIds
    }

    fun loadByTopics(topicIds: List<Int>?, pageIndex: Int, pageSize: Int) {
        setTopics(topicIds)
        request(pageIndex, pageSize)
    }

    fun loadFilteredByDate(date: String?, filterIds: List<String>?, topicIds: List<Int>?, pageIndex: Int, pageSize: Int) {
        this.date = date
        this.filterIds = filterIds
        this.topicIds = topicIds
        request(pageIndex, pageSize)
    }

    /** Sorts by the column's field (0: the list's own order); sortType is the header's state, 1 falling, 2 rising. */
    fun sort(sortId: Int, sortType: Int, rows: List<LimitUpDetailModel>, pageIndex: Int, pageSize: Int) {
        sortFieldId = sortId
        this.sortType = sortType
        request(pageIndex, pageSize)
    }

    fun subscribe(codes: Array<String>, fieldIds: IntArray, listener: QuoteListener) = manager.subscribe(codes, fieldIds, listener)

    fun release() = manager.unsubscribeAll()

    fun pause() {
        release()
        trendManager.cancelAll()
    }

    /** The rows' codes in their order, for the detail page to page through. */
    fun toF5List(rows: List<LimitUpDetailModel>): Array<String> = rows.mapNotNull { it.windCode }.toTypedArray()

    private fun request(pageIndex: Int, pageSize: Int) {
        manager.fetchTopicStocks(date, filterIds, bizType, topicIds, sortFieldId, sortType, object : ResultCallback<LimitUpInfoModel> {
            override fun onSuccess(model: LimitUpInfoModel?) {
                view?.showLimitUpList(model?.list ?: emptyList())
            }

            override fun onError(code: Int, message: String?) {
                view?.onError(code, message)
            }

            override fun onSessionExpired() {
                view?.setPermission(false)
            }
        }, pageIndex, pageSize)
    }

    override fun detach() {
        release()
        super.detach()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

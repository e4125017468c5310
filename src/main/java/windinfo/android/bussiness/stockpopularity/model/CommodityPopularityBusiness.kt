/*
 * Keeps the commodity popularity ranking as StockPopularityModel rows and streams live quotes into
 * a visible slice of them. A RequestCommodityEvent loads the ranking, posts it under
 * "requestResult" with placeholder prices and subscribes rows 0–20; quoteListener then fills name,
 * price and change and reposts the whole list. SortEvent either restores rank order locally or has
 * the quote service sort the current codes, then reorders and resubscribes. subscribedCodes
 * decides whether loadRange subscribes afresh or swaps codes, so unSubEvent clears it.
 */
package windinfo.android.bussiness.stockpopularity.model

import app.config.JsonUtils2
import app.config.ListUtils
import app.config.NumberUtils2
import async.AsyncRunner
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.log.log1.Logger
import com.selmetix.speed.data.RealQuoteData
import com.selmetix.speed.data.RealQuoteItem
import com.selmetix.template.arch.AbstractBusiness
import com.selmetix.template.arch.anotations.HandleEvent
import com.selmetix.template.repository.intf.IRequestCallback
import com.selmetix.template.repository.wrapper.RepoData
import format.NumberFormatter
import market.IndicatorCodes
import quote.QuoteSubscriber

class CommodityPopularityBusiness : AbstractBusiness<CommodityPopularityRepository>() {
    val indicatorIds = intArrayOf(131, 81, 136, 3)
    /**
     * Empty means the next loadRange subscribes afresh with indicatorIds; otherwise loadRange
     * swaps these codes out for the new range.
     */
    val subscribedCodes = ArrayList<String>()
    val models = ArrayList<StockPopularityModel>()
    private val pendingWindCodes = mutableListOf<String>()
    override fun initRepository() {
        repository = CommodityPopularityRepository()
    }

    /**
     * Never returns null: a null input gives an empty list. Price and change start as "-" until
     * quoteListener fills them.
     */
    fun convertToStockModels(list: List<CommodityModel>?): List<StockPopularityModel>? {
        val out = ArrayList<StockPopularityModel>()
        list?.forEach {
            val stockModel = StockPopularityModel()
            stockModel.windCode = it.windCode ?: ""
            stockModel.name = it.name ?: ""
            stockModel.ranking = it.rank.toString()
            stockModel.price = "-"
            stockModel.priceChg = "-"
            ListUtils.add(out, stockModel)
        }
        return out
    }

    /**
     * Empty input returns before anything is cleared or requested.
     */
    fun requestQuotes(windCodes: Array<String>, sortIndicator: Int, sortDirection: Int) {
        if (ListUtils.isEmptyArray(windCodes)) {
            return
        }
        pendingWindCodes.clear()
        QuoteSubscriber.requestSortedQuotes("Wind-Popularity", windCodes, windCodes.size, 0, sortIndicator, sortDirection, { requestId, message, direction ->
            if (message is RealQuoteData && direction == 40) {
                message.RealQuoteList.forEach {
                    if (it is RealQuoteItem) {
                        ListUtils.add(pendingWindCodes, it.WindCode)
                    }
                }
                // Rows whose code is absent from the reply get index -1 and move ahead of the
                // listed rows: reply [B, A] with rows [A, B, C] gives [C, B, A].
                if (ListUtils.isNotEmpty(pendingWindCodes)) {
                    // 按返回的code顺序排列
                    models.sortBy {
                        pendingWindCodes.indexOf(it.windCode) }
                    // 已经排完
                    AsyncRunner.getInstance().post {
                        postListValue("requestResult", models)
                        loadRange(0, 20)
                    }

                }
            }
            false
        }, 0)
    }

    /**
     * Each pushed code updates only the first row with that code; unknown codes are skipped and
     * the list is posted once per push. Null or empty pushes, or no rows, post nothing.
     */
    private val quoteListener: F5SpeedManager.QuoteCallback = object : F5SpeedManager.QuoteCallback {
        override fun onCallBack(indicatorsMap: MutableMap<String, IndicatorSnapshot>?) {
            if (indicatorsMap == null || indicatorsMap.isEmpty() || ListUtils.isEmpty(models)) {
                return
            }
            try {
                for (entry in indicatorsMap) { //遍历万得码
                    val windCode = entry.key
                    val indicatorSnapshot: IndicatorSnapshot = entry.value
                    val item = ListUtils.getOrNull(models.filter { it.windCode == windCode }, 0)

                    if (item != null) {
                        for (snapshot in indicatorSnapshot.indicators.values) {
                            // 刷新指标
                            when (snapshot.indicator) {
                                131 -> {
                                    item.name = snapshot.textValue
                                }
                                // Change always uses 2 digits, while price uses the digits
                                // IndicatorCodes gives for the row's code.
                                81 -> {
                                    item.priceChg = NumberFormatter.formatPriceAndChgPct(snapshot.indValue, 2)
                                }
                                3 -> {
                                    // 价格
                                    item.price = NumberFormatter.formatPriceAndChgPct(snapshot.indValue,
                                        IndicatorCodes.getPriceDigits(item.windCode))
                                }
                            }
                        }
                    }
                }
                postListValue("requestResult", models)
            } catch (e: Exception) {
                // A failing update is printed and logged, and the list is not reposted for that
                // push.
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(javaClass.name, e)
            }
        }
    }

    /**
     * Returns unchanged on an empty list, a negative or reversed range, or a start past the end.
     */
    fun loadRange(firstIndex: Int, lastIndex: Int) {
        if (ListUtils.isEmpty(models) || firstIndex < 0 || firstIndex > lastIndex || firstIndex >= models.size) {
            return
        }
        // lastIndex is inclusive and capped at size: with 15 rows, loadRange(0, 20) takes rows
        // 0–14; with 50 rows it takes rows 0–20, 21 codes.
        val endIndex = if (lastIndex < models.size) {
            lastIndex + 1
        } else {
            models.size
        }
        val range = models.subList(firstIndex, endIndex)
        val codes = arrayListOf<String>()
        range.forEach {
            ListUtils.add(codes, it.windCode)
        }
        if (ListUtils.isEmpty(subscribedCodes)) {
            F5SpeedManager.getInstance().subscribe(codes.toTypedArray(), indicatorIds, quoteListener)
        } else {
            F5SpeedManager.getInstance().resubscribe(codes.toTypedArray(), subscribedCodes.toTypedArray(), quoteListener)
            subscribedCodes.clear()
        }
        ListUtils.addAll(subscribedCodes, codes)
    }

    @HandleEvent
    fun requestCommodityData(requestEvent: RequestCommodityEvent) {
        Logger.getInstance().writeLog("popularity", "requestCommodity")
        repository.requestCommodityPopularity(object : IRequestCallback<List<CommodityModel>> {
            override fun onCallback(response: RepoData<List<CommodityModel>>) {
                if (response.error == null) {
                    models.clear()
                    // 转StockPopularityModel
                    val stockModels = convertToStockModels(response.originData)
                    ListUtils.addAll(models, stockModels)
                    postListValue("requestResult",models)

                    loadRange(0, 20)
                } else {
                    // On error models keeps its old rows, and the error is posted under the same
                    // key as the list.
                    postError("requestResult", CommodityModel::class.java, response.error!!)
                    Logger.getInstance().writeLog("popularity",
                        "request error," + JsonUtils2.toJson(response.error!!))
                }
            }
        })
    }

    /**
     * price and priceChg go to the quote service with indicator 3 or 81; sortOrder 0 maps to
     * direction 2, anything else to 1.
     */
    @HandleEvent
    fun sortEvent(event: SortEvent) {
        // 按字段排序
        when (event.sortField) {
            "price" -> {
                // 按当前列表的code请求排序行情
                val codes = models.map { it.windCode }
                val currentSort = event.sortOrder
                if (0 == currentSort) {
                    requestQuotes(codes.toTypedArray(),
                        3, 2)
                } else {
                    requestQuotes(codes.toTypedArray(),
                        3, 1)
                }

            }

            "priceChg" -> {
                // 按当前列表的code请求排序行情
                val codes = models.map { it.windCode }
                val currentSort = event.sortOrder
                if (0 == currentSort) {
                    requestQuotes(codes.toTypedArray(),
                        81, 2)
                } else {
                    requestQuotes(codes.toTypedArray(),
                        81, 1)
                }

            }
            else -> {
                // Ranks are stored as strings, so they are parsed to numbers; a text sort would
                // put "10" before "9".
                models.sortBy {
                    NumberUtils2.parseNumber(it.ranking)
                }
                postListValue("requestResult", models)
                loadRange(0, 20)
            }
        }
    }

    @HandleEvent
    fun subDataEvent(subEvent: SubEvent) {
        loadRange(subEvent.firstIndex, subEvent.lastIndex)
    }

    @HandleEvent
    fun unSubEvent(event: EmptyUiEvent) {
        F5SpeedManager.getInstance().unsubscribe(quoteListener)
        subscribedCodes.clear()
    }
}

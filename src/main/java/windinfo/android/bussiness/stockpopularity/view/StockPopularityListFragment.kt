/*
 * Shows a ranked popularity list for stocks or funds, chosen by the tab index in the arguments,
 * and keeps the visible rows fed with live quotes. onAttach reads the tab and sub-type.
 * onActivityCreated binds the views, builds the type pop-ups and the list, then calls requestData,
 * which asks the view model for the list of one sector id. The observed result fills models, and
 * subscribeQuotes registers the visible codes with F5SpeedManager. Quote pushes come back through
 * dataCallback, rewrite name, price and change on the matching models, and refresh the adapter on
 * the main thread. Header taps reorder models either locally or through a server sort request,
 * then resubscribe.
 */
package windinfo.android.bussiness.stockpopularity.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import callback.DataListener
import callback.ErrorInfo
import com.selmetix.base.BaseFragment
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.speed.data.RealQuoteData
import com.selmetix.speed.data.RealQuoteItem
import async.AsyncRunner
import formatting.NumberFormatter
import b60.SelectionIndex
import quote.QuoteSubscriber
import ui.SortTextView
import wind.android.f9.view.base.StockDatePopView
import windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter
import windinfo.android.bussiness.stockpopularity.model.StockPopularityModel
import windinfo.android.bussiness.stockpopularity.viewmodel.StockPopularityViewModel

/**
 * models is the one row list shared by the adapter, the quote callback and both sort paths. Each
 * path that changes it ends in adapter.setData(models). Reorders also call subscribeQuotes,
 * because other codes then sit in the visible range.
 */
class StockPopularityListFragment : BaseFragment() {

    private lateinit var viewModel: StockPopularityViewModel
    private lateinit var adapter: StockPopularityAdapter
    private var recyclerView: RecyclerView? = null
    private var priceSortView: SortTextView? = null
    private var priceChgSortView: SortTextView? = null

    /**
     * 0 selects the stock tab and stockTypeIndex; any other value selects the fund tab and
     * fundTypeIndex.
     */
    private var currentTab = 0//当前tab一级
    /**
     * Index into stockTypeTitles and the stock sector ids; requestData resets values outside 0..2
     * to 0.
     */
    private var stockTypeIndex = 0//当前类型二级
    /**
     * Index into fundTypeTitles and the fund sector ids; requestData resets values outside 0..6 to
     * 0. Value 3 switches the columns and quote fields to the money-fund pair.
     */
    private var fundTypeIndex = 0//基金子类型
    /**
     * 0 is the real-time list, with server sorting and no index column; 1 and 2 are the growth
     * lists, with local sorting by ranking and the index column shown. Only the stock tab offers a
     * way to change it.
     */
    private var reqTypeIndex = 0//当前请求二级

    private var typeTextView: TextView? = null
    private var typeNameView: TextView? = null
    private var stockTypeLayout: View? = null // 标的类型
    private var timeLayout: View? = null // 时间范围
    private var timeTextView: TextView? = null
    /**
     * Completely visible range, refreshed when scrolling stops; subscribeQuotes covers only models
     * first..last. findFirstCompletelyVisibleItemPosition gives -1 when no row is fully visible,
     * and subscribeQuotes then does nothing.
     */
    private var firstVisiblePos = 0 // 可见的第一条数据的索引
    private var lastVisiblePos = 0 // 可见的最后一条数据的索引
    /**
     * Lets onResume skip its first call, since the first data load subscribes on its own.
     */
    private var firstResume = true // 第一次进入

    /**
     * Codes in the order of the last server sort reply; sortByIndicator clears and refills it and
     * uses it as the sort key.
     */
    private var windCodes: MutableList<String> = mutableListOf()

    companion object {
        // Returns null, after logging, if building the fragment throws. Both indices go into the
        // arguments and are read back in onAttach.
        fun newInstance(index: Int, index2 : Int): StockPopularityListFragment? {
           return try{
                val fragment = StockPopularityListFragment()
                val args = Bundle()
                args.putInt("tabIndex", index)
                args.putInt("subTabIndex", index2)
                fragment.arguments = args
                fragment
            } catch(e: Throwable){
               Logger.getInstance().tryCatchLog(
                   "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment\$Companion",
                   e
               )
               null
           }
        }

        // Parallel to stockTypeIndexes: the pop-up's selected position picks the title and its
        // value becomes stockTypeIndex. Both arrays must keep the same length and order, and that
        // order must match hotStockId in requestData.
        val stockTypeTitles =
            arrayOf(
                ResourceUtils2.getString(StringRes2.a_shares), // A股
                ResourceUtils2.getString(StringRes2.nw_HKStocks), // 港股
                ResourceUtils2.getString(StringRes2.catalog_name_us) // 美股
            )
        val stockTypeIndexes = intArrayOf(0, 1, 2)

        // The position chosen here and in reqTypeIndexes becomes reqTypeIndex, which is sent as-is
        // to the view model.
        val reqTypeTitles =
            arrayOf(
                ResourceUtils2.getString(StringRes2.current_popularity), // 实时人气
                ResourceUtils2.getString(StringRes2.today_fastest_growing), // 今日最快飙升
                ResourceUtils2.getString(StringRes2.this_week_fastest_growing) // 本周最快上涨
            )
        val reqTypeIndexes = intArrayOf(0, 1, 2)

        // Order must match hotFundId in requestData; position 3 is the money-fund entry that
        // handleQuoteResult and updateSortTitles handle apart from the rest.
        val fundTypeTitles =
            arrayOf(
                ResourceUtils2.getString(StringRes2.fund_stock), // 股票型
                ResourceUtils2.getString(StringRes2.fund_fixed), // 固收型基金
                ResourceUtils2.getString(StringRes2.fund_bond), // 债券型
                ResourceUtils2.getString(StringRes2.fund_market), // 货币基金
                ResourceUtils2.getString(StringRes2.fund_investments), // 基金理财
                ResourceUtils2.getString(StringRes2.fund_QDII), // QDII基金
                "ETF榜"
            )
        val fundTypeIndexes = intArrayOf(0, 1, 2, 3, 4, 5, 6)

        val hotTypeTitles =
            arrayOf(
                ResourceUtils2.getString(StringRes2.one_hour_hot), // 1小时热门
                ResourceUtils2.getString(StringRes2.twelve_hour_hot), // 12小时热门
                ResourceUtils2.getString(StringRes2.week_hot) // 周热门
            )
        val hotTypeIndexes = intArrayOf(0, 1, 2)
    }

    /**
     * Copy of the codes last passed to F5SpeedManager.subscribe; it is replaced on each subscribe
     * and cleared on unsubscribe.
     */
    var subscribedCodes: java.util.ArrayList<String> = java.util.ArrayList<String>()
    // 名称、涨跌幅、小数位数、最新价、万份收益、七日年化
    val requestFields: List<Int> = listOf(
        131,
        81,
        136,
        3,
        556,
        555
    )

    /**
     * The same instance is passed to both subscribe and unsubscribe, so an unsubscribe refers to
     * the earlier subscription. Each push is forwarded to dispatchResult.
     */
    private val dataCallback: F5SpeedManager.QuoteCallback = object : F5SpeedManager.QuoteCallback {
        override fun onCallBack(
            data: kotlin.collections.MutableMap<kotlin.String, com.selmetix.f5speed.IndicatorSnapshot>?
        ) {
           try{
               dispatchResult(data)
           } catch(e: Throwable){
               Logger.getInstance().tryCatchLog(
                   "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment\$receiver\$1",
                   e
               )
           }
        }
    }

    private fun dispatchResult(data: MutableMap<String, IndicatorSnapshot>?){
       try{
           handleQuoteResult(data)
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * Dismiss listener of the type pop-up: clears the selected look that onStockTypeClick set on
     * stockTypeLayout.
     */
    private fun resetStockSelection(){
       try{
           stockTypeLayout?.isSelected = false
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * Dismiss listener of the request-type pop-up: clears the selected look that onReqTypeClick
     * set on timeLayout.
     */
    private fun resetFundSelection(){
       try{
           timeLayout?.isSelected = false
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * The pop-up's value becomes the type index and its position picks the title; with the
     * identity index arrays the two agree. A type change always reloads, and requestData also
     * refreshes the column titles.
     */
    private fun onStockTypeSelected(selected: SelectionIndex){
       try{
           if (currentTab == 0) {
               stockTypeIndex = selected.value()
               typeTextView?.text = ListUtils.getSafely(stockTypeTitles, selected.position().toLong())
           } else {
               fundTypeIndex = selected.value()
               typeTextView?.text = ListUtils.getSafely(fundTypeTitles, selected.position().toLong())
           }
           requestData()
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * Marks the layout selected while the pop-up shows, anchored at the tapped view.
     */
    private fun onStockTypeClick(view: StockDatePopView, v1: View){
       try{
           stockTypeLayout?.isSelected = true
           view.show(v1, true)
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * reqTypeIndex decides the header texts, the index column and the request, so it is set before
     * updateSortTitles and requestData run.
     */
    private fun onReqTypeSelected(selected: SelectionIndex){
       try{
           reqTypeIndex = selected.value()
           timeTextView?.text = ListUtils.getSafely(reqTypeTitles, selected.position().toLong())
           updateSortTitles()
           requestData()
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    private fun onReqTypeClick(
        view1: StockDatePopView,
        v1: View
    ){
       try{
           timeLayout?.isSelected = true
           view1.show(v1, true)
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * Hides the keyboard on every touch and returns false, so the touch is not consumed and the
     * list still scrolls.
     */
    private fun hideKeyboardOnTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        return try{
            hideSoftInput()
            false
        } catch(e: Throwable){
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
                e
            )
            false
        }
    }

    /**
     * Change-column header. It clears the price header's icon so only one column shows a sort
     * state, then sets its own icon from its status. Status 1 and 2 ask the server to sort the
     * current codes by field 81, with direction 1 or 2, on every list type. Any other status
     * restores the default order locally.
     */
    private fun onRankSortTouch(v: View, event: MotionEvent?){
       try{
           priceSortView?.clearIcon()
           val view = v as SortTextView
           val status: Int = view.status
           view.setIcon(status)
           when (status) {
               1 -> {
                   // Codes are sent in the current order; the reply's order is applied later
                   // inside sortByIndicator.
                   val codes = ArrayList<String>(models.size)
                   models.forEach { codes.add(it.windCode) }
                   sortByIndicator(codes.toTypedArray(), 81, 1)
               }
               2 -> {
                   val codes = ArrayList<String>(models.size)
                   models.forEach { codes.add(it.windCode) }
                   sortByIndicator(codes.toTypedArray(), 81, 2)
               }
               else -> {
                   // Default order is ranking for the real-time list and index for the growth
                   // lists; e.g. rankings 3,1,2 become 1,2,3.
                   if(reqTypeIndex == 0){
                       if (models.size > 1) {
                           models.sortBy {
                               NumberUtils2.parseLong(it.ranking)
                           }
                       }
                   }else{
                       if (models.size > 1) {
                           models.sortBy {
                               NumberUtils2.parseLong(it.index)
                           }
                       }
                   }
                   // Local sorts refresh at once and resubscribe, since other codes now sit in the
                   // visible range.
                   adapter.setData(models)
                   subscribeQuotes()
               }
           }
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    //实时人气时通过排序接口排序，其余按排名在本地排序
    private fun onPriceSortTouch(v: View, event: MotionEvent?){
       // Only the real-time list asks the server to sort by field 3. On the growth lists this
       // column shows rank change, so status 1 orders by largest ranking first and status 2 by
       // smallest first, both locally.
       try{
           priceChgSortView?.clearIcon()
           val view = v as SortTextView
           val status: Int = view.status
           view.setIcon(status)
           when (status) {
               1 -> {
                  if(reqTypeIndex == 0){
                      val codes = ArrayList<String>(models.size)
                      models.forEach { codes.add(it.windCode) }
                      sortByIndicator(codes.toTypedArray(), 3, 1)
                  }else{
                      if (models.size > 1) {
                          // Example: rankings 1,5,3 become 5,3,1.
                          models.sortByDescending {
                              NumberUtils2.parseLong(it.ranking)
                          }
                      }
                      adapter.setData(models)
                      subscribeQuotes()
                  }
               }
               2 -> {
                  if(reqTypeIndex == 0){
                      val codes = ArrayList<String>(models.size)
                      models.forEach { codes.add(it.windCode) }
                      sortByIndicator(codes.toTypedArray(), 3, 2)
                  }else{
                      if (models.size > 1) {
                          models.sortBy {
                              NumberUtils2.parseLong(it.ranking)
                          }
                      }
                      adapter.setData(models)
                      subscribeQuotes()
                  }
               }
               else -> {
                   // Any other status returns to the default order, the same way onRankSortTouch
                   // does.
                   if(reqTypeIndex == 0){
                       if (models.size > 1) {
                           models.sortBy {
                               NumberUtils2.parseLong(it.ranking)
                           }
                       }
                   }else{
                       if (models.size > 1) {
                           models.sortBy {
                               NumberUtils2.parseLong(it.index)
                           }
                       }
                   }
                   adapter.setData(models)
                   subscribeQuotes()
               }
           }
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * Header texts follow reqTypeIndex, currentTab and fundTypeIndex, and setShowIndex shows the
     * index column only on the growth lists. Money funds (fund type 3) show the per-10k and
     * seven-day columns that handleQuoteResult fills from fields 556 and 555.
     */
    private fun updateSortTitles(){
       try{
           if (reqTypeIndex == 0) {
               adapter.setShowIndex(false)
               if (currentTab == 0) {
                   priceSortView?.text = ResourceUtils2.getString(StringRes2.debt_title_nowprice)
                   priceChgSortView?.text = ResourceUtils2.getString(StringRes2.title_fragment_holdings_updown)
               } else {
                   if (fundTypeIndex == 3) {
                       priceSortView?.text = ResourceUtils2.getString(StringRes2.returns_per_10k) // 万份收益
                       priceChgSortView?.text = ResourceUtils2.getString(StringRes2.seven_annual_returns) // 近七日年化
                   } else {
                       priceSortView?.text = ResourceUtils2.getString(StringRes2.title_fragment_fund_new_price) // 最新价
                       priceChgSortView?.text = ResourceUtils2.getString(StringRes2.title_fragment_holdings_updown) // 涨跌幅
                   }
               }
           } else {
               priceSortView?.text = ResourceUtils2.getString(StringRes2.rank_changes)
               priceChgSortView?.text = ResourceUtils2.getString(StringRes2.title_fragment_holdings_updown)// 涨跌幅
               adapter.setShowIndex(true)
           }
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * ＃热门股
     * a001010100000000-A股
     * a002010100000000-港股
     * 1000022276000000-美股
     * ＃热门基金
     * 按 fundTypeTitles 的顺序对应
     */
    private fun requestData() {
       // The progress indicator shown here is hidden by the list observer in initView when the
       // result arrives.
       try{
           showProgressMum()
           val hotStockId =
               arrayListOf("a001010100000000", "a002010100000000", "1000022276000000")
           // 热门基金
           val hotFundId =
               arrayListOf(
                   "2001010100000000",
                   "2001010200000000",
                   "2001010300000000",
                   "2001010400000000",
                   "1000010418000000",
                   "1000010426000000",
                   "1000002540000000"
               )
           // Out-of-range indices are stored back as 0; e.g. a subTabIndex of 9 requests the first
           // id, and later reads of the index agree with it.
           var reqId = ""
           if (currentTab == 0) {// 热门股
               if(stockTypeIndex < 0 || stockTypeIndex > 2) stockTypeIndex = 0
               reqId = hotStockId[stockTypeIndex]
           } else { // 热门基金
               if(fundTypeIndex < 0 || fundTypeIndex > 6) fundTypeIndex = 0
               reqId = hotFundId[fundTypeIndex]
           }
           // The sector id goes to the adapter before the request. The view model's list comes
           // back through getPopularityList, observed in initView.
           adapter.setSectorId(reqId)
           updateSortTitles()
           Logger.getInstance().writeLog(
               "popularity",
               "request currentStockType :$stockTypeIndex currentReqType :$reqTypeIndex currentFundType :$fundTypeIndex"
           )
           viewModel.request(reqId, reqTypeIndex)
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * 订阅行情
     */
    private fun subscribeQuotes() {
       // Subscribes only the visible window. Example: first 3 and last 12 over 50 models give
       // subList(3, 13), ten codes; last 60 over 50 models is cut to subList(3, 50). An empty list
       // or a negative or reversed range skips the call and leaves the old subscription as it was.
       // A first position beyond models.size makes subList throw, which is caught and logged.
       try{
           if( !ListUtils.isEmpty(models) && firstVisiblePos >= 0 && firstVisiblePos <= lastVisiblePos){
               val visibleCodes: List<StockPopularityModel> = models.subList(
                   firstVisiblePos,
                   if (lastVisiblePos < models.size) lastVisiblePos + 1 else models.size
               )
               val newCodes: ArrayList<String> = ArrayList<String>()
               for (model in visibleCodes) {
                   ListUtils.addSafely(newCodes, model.windCode)
               }

               // The earlier subscription on dataCallback is removed before the new codes are
               // registered with the same callback.
               F5SpeedManager.getInstance().unsubscribe(dataCallback)
               F5SpeedManager.getInstance().subscribe(
                   newCodes.toTypedArray(), requestFields.toIntArray(), dataCallback
               )
               subscribedCodes.clear()
               ListUtils.addAllSafely(subscribedCodes, newCodes)
           }
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * Called from onPause; onResume subscribes again with the stored visible range.
     */
    private fun unsubscribeQuotes() {
       try{
           F5SpeedManager.getInstance().unsubscribe(dataCallback)
           subscribedCodes.clear()
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     *  推送
     * @param data
     */
    fun handleQuoteResult(data: MutableMap<String, IndicatorSnapshot>?) {
        // Updates models in place and posts one adapter refresh to the main thread. It returns
        // early on a null or empty push or when models is empty.
        return try{
            if (data == null || data.isEmpty() || models.size == 0) return
            try {
                for ((key, itemData) in data) {
                    val tempList = models.filter {
                        it.windCode == key
                    }

                    // Only the first model with the pushed code is updated; codes that are not in
                    // models are skipped.
                    val temp = ListUtils.getFromList(tempList, 0) ?: continue
                    temp.name = itemData.getStringValue(131)
                    // Both fields must be present; 556 is written with 4 decimals and 555 with 2.
                    if (currentTab == 1 && fundTypeIndex == 3) {// 货币基金 ，失败不更新
                        if (itemData.indicators.containsKey(556) && itemData.indicators.containsKey(
                                555
                            )
                        ) {
                            temp.price = NumberFormatter.formatDecimal(
                                itemData.indicators[556]?.indValue?.toDouble() ?: 0.0, 4
                            )
                            temp.priceChg = NumberFormatter.formatDecimal(
                                itemData.indicators[555]?.indValue?.toDouble() ?: 0.0, 2
                            )
                        }
                    } else {
                        if (itemData.indicators.containsKey(3) && itemData.indicators.containsKey(
                                81
                            )
                        ) {
                            // Precision comes from field 136 when it is positive, else 2. Example:
                            // 136 = 3 gives 3 decimals, and a missing or 0 value gives 2. On the
                            // stock tab, type 2 forces 2 whatever 136 says.
                            var precision = 2
                            val precisionIndex: Int =  itemData.indicators[136]?.indValue?.toInt() ?: 0
                            if (precisionIndex > 0) {
                                precision = precisionIndex
                            }
                            //美股 2 位小数
                            if (stockTypeIndex == 2 && currentTab == 0) {
                                precision = 2
                            }
                            temp.price = NumberFormatter.formatPrice(
                                NumberUtils2.parseDouble(itemData.getStringValue(3)), precision
                            )
                            temp.priceChg = NumberFormatter.formatRatio(
                                itemData.getStringValue(81), 2
                            )
                        }
                    }

                }
                // One refresh per push, after all keys are applied.
                post { updateAdapterData() }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    StockPopularityListFragment::class.java.name,
                    e
                )
            }
            return
        }catch(e: Throwable){
            Logger.getInstance().tryCatchLog(
                "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
                e
            )
        }
    }

    private fun updateAdapterData() {
       try{
           adapter.setData(models)
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * Must run after the views are bound, since it attaches click listeners to stockTypeLayout and
     * timeLayout. The type pop-up lists stock or fund types by tab and preselects the current
     * index. The request-type pop-up exists only on the stock tab, and the fund tab hides
     * timeLayout, so reqTypeIndex stays 0 there.
     */
    fun initPopupViews(){
       try{
           val view = StockDatePopView(
               context
           )
           if (currentTab == 0) {
               view.setItems(
                   stockTypeTitles,
                   stockTypeIndexes
               )
           } else {
               view.setItems(
                   fundTypeTitles,
                   fundTypeIndexes
               )
           }
           view.setSelectedIndex(if (currentTab == 0) stockTypeIndex else fundTypeIndex)
           view.setOnDismissListener(
               PopupWindow.OnDismissListener { resetStockSelection() })
           view.setOnItemSelectedListener { b ->
               onStockTypeSelected(b)
           }

           stockTypeLayout?.setOnClickListener { v1 ->
               onStockTypeClick(view, v1) }

           if (currentTab == 0) {
               val reqTypeView = StockDatePopView(
                   context
               )
               reqTypeView.setItems(
                   reqTypeTitles,
                   reqTypeIndexes
               )
               reqTypeView.setOnDismissListener(
                   PopupWindow.OnDismissListener { resetFundSelection() })
               reqTypeView.setOnItemSelectedListener{ b ->
                   onReqTypeSelected(b)
               }
               timeLayout?.setOnClickListener { v1 -> onReqTypeClick(reqTypeView, v1) }
               timeLayout?.visibility = View.VISIBLE

           } else {
               timeLayout?.visibility = View.GONE
           }
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * Sets the lateinit adapter and viewModel, which updateSortTitles, requestData and every sort
     * path use, so it must run before them.
     */
    fun initView(){
       try{
           adapter = StockPopularityAdapter(
               requireContext()
           )
           val layoutManager = LinearLayoutManager(context)
           layoutManager.orientation = LinearLayoutManager.VERTICAL
           recyclerView?.layoutManager = layoutManager
           recyclerView?.adapter = adapter
           recyclerView?.requestFocus()
           hideSoftInput()

           recyclerView?.setOnTouchListener { v, event ->
               hideKeyboardOnTouch(v, event)
           }

           // The visible range is recomputed only when scrolling stops, so the subscription is
           // swapped once per scroll rather than on every frame.
           recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
               override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                  try{
                      super.onScrollStateChanged(recyclerView, newState)
                      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                          val layoutManager =
                              recyclerView.layoutManager as? LinearLayoutManager
                          if (layoutManager != null) {
                              lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition()
                              firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
                              subscribeQuotes()
                          }
                      }
                  } catch(e: Throwable){
                      Logger.getInstance().tryCatchLog(
                          "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment\$initView\$2",
                          e
                      )
                  }
               }
           })
           // Uses the fragment's own viewModelStore, so the view model lives as long as this
           // fragment.
           viewModel = ViewModelProvider(
               viewModelStore,
               ViewModelProvider.NewInstanceFactory()
           )[StockPopularityViewModel::class.java]

           viewModel.getPopularityList().observe(
               viewLifecycleOwner
           ) { list ->
               try{
                   hideProgressMum()
                   // models is cleared on every emission. An empty or null list leaves it empty
                   // and shows the network-failure toast.
                   models.clear()
                   if (ListUtils.isNotEmpty(list)) {
                       ListUtils.addAllSafely(models,list)
                       // Before any scroll lastVisiblePos is 0, so it becomes 20 and the first
                       // subscription covers rows 0 to 20, or all rows if there are fewer.
                       if (lastVisiblePos == 0) lastVisiblePos = 20
                       subscribeQuotes()
                   } else {
                       ToastUtils2.show(ResourceUtils2.getString(StringRes2.network_failed))
                   }
                   adapter.setData(models)
               } catch(e: Throwable){
                   Logger.getInstance().tryCatchLog(
                       "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment\$initView\$3",
                       e
                   )
               }

           }

           priceSortView?.setCenter(true)
           priceSortView?.setTextColor(
               ResourceUtils2.getThemeColor(
                   ColorIds.wind_neutral_normal_text_color_black,
                   ColorIds.wind_neutral_normal_text_color_white
               )
           )

           priceChgSortView?.setCenter(true)
           priceChgSortView?.setTextColor(
               ResourceUtils2.getThemeColor(
                   ColorIds.wind_neutral_normal_text_color_black,
                   ColorIds.wind_neutral_normal_text_color_white
               )
           )

           // The price header runs onPriceSortTouch and the change header runs onRankSortTouch.
           priceSortView?.setTouchEventListener { view, event ->
               onPriceSortTouch(view, event)
           }
           priceChgSortView?.setTouchEventListener { view, event ->
               onRankSortTouch(view, event)
           }

           // On the fund tab, choosing the value also sets the caption in typeNameView.
           typeTextView?.text = if (currentTab == 0) {
               ListUtils.getSafely(
                   stockTypeTitles, stockTypeIndex.toLong()
               )
           } else {
               typeNameView?.text = ResourceUtils2.getString(StringRes2.type_)
               ListUtils.getSafely(
                   fundTypeTitles, fundTypeIndex.toLong()
               )
           }
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * Cleared and refilled on each load, reordered by the sort paths and updated in place by quote
     * pushes. The adapter is always given this same instance.
     */
    val models: ArrayList<StockPopularityModel> =  ArrayList<StockPopularityModel>()

    fun sortByIndicator(windCodes: Array<String>, sortIndicator: Int, sortDirection: Int){
       try{
           // An empty code array sends no request and leaves the order unchanged.
           if(ListUtils.isArrayEmpty(windCodes)) return
           this.windCodes.clear()
           // The parameter shadows the field, so the field is reached as this.windCodes; it is
           // cleared before the request and filled from the reply.
           QuoteSubscriber.requestSorted("Wind-Popularity",windCodes,windCodes.size,0,sortIndicator,sortDirection,object : DataListener{
               // Errors are ignored: the header icon has already changed, but the order stays as
               // it was.
               override fun onErrorReceived(model: ErrorInfo?, type: Int) {
               }

               override fun onMaskDataReceived(requestID: Int, data: Any?, type: Int): Boolean {
                   // Only RealQuoteData with type 40 is used, and the order of its WindCode values
                   // becomes the new row order.
                   if (data is RealQuoteData && type == 40) {
                       data.RealQuoteList.forEach {
                           when(it) {
                               is RealQuoteItem ->
                                   ListUtils.addSafely(this@StockPopularityListFragment.windCodes,it.WindCode)
                           }
                       }
                       //更新UI操作
                       if(ListUtils.isNotEmpty(this@StockPopularityListFragment.windCodes)) {
                           // The reorder, the adapter refresh and the resubscribe are all handed
                           // to the main thread.
                           AsyncRunner.getInstance().runOnMain {
                               try{
                                   if (models.size > 1) {
                                       // Models whose code is missing from the reply get indexOf
                                       // -1 and move to the front; e.g. a reply of B,A over models
                                       // A,B,C gives C,B,A.
                                       models.sortBy {
                                           this@StockPopularityListFragment.windCodes.indexOf(it.windCode)
                                       }
                                   }
                                   adapter.setData(models)
                                   subscribeQuotes()
                               } catch(e: Throwable){
                                   Logger.getInstance().tryCatchLog(
                                       "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment\$sortByIndicator\$sortRequestId\$1",
                                       e
                                   )
                               }
                           }
                       }
                   }
                   return false
               }

               override fun onSubDataRecived(items: Any?) {

               }
           }, 0)
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
       // Order matters: the layout is set before findViewById, initPopupViews and initView need
       // the bound views, and updateSortTitles and requestData need the adapter from initView.
       try{
           super.onActivityCreated(savedInstanceState)
           hideNavigationBar(true)
           setContentView(LayoutRes2.fragment_stock_popularity_list)
           val v = view
           recyclerView = v?.findViewById(ViewIds.recyclerView)
           priceSortView = v?.findViewById(ViewIds.priceView)
           priceChgSortView = v?.findViewById(ViewIds.priceChgView)

           typeTextView = v?.findViewById(ViewIds.tv_type)
           typeNameView = v?.findViewById(ViewIds.type_name)
           stockTypeLayout = v?.findViewById(ViewIds.ll_type)
           timeLayout = v?.findViewById(ViewIds.ll_time)
           timeTextView = v?.findViewById(ViewIds.tv_time)

           initPopupViews()
           initView()
           updateSortTitles()
           requestData()
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    override fun onAttach(context: Context) {
       try{
           super.onAttach(context)
           // Missing arguments make the !! throw, which is caught and leaves the tab and indices
           // at 0. subTabIndex goes to the stock or the fund index, by tab.
           currentTab = arguments?.getInt("tabIndex")!!
           if(currentTab == 0){
               stockTypeIndex = arguments?.getInt("subTabIndex")!!
           }else{
               fundTypeIndex = arguments?.getInt("subTabIndex")!!
           }
           // Each attach starts on request type 0.
           reqTypeIndex = 0//当前请求二级
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    /**
     * Quotes stop while paused; models and the visible range are kept for onResume.
     */
    override fun onPause() {
       try{
           super.onPause()
           LogHelper.d("devuser","onPause currentStockType:$stockTypeIndex currentReqType:$reqTypeIndex currentFundType:${fundTypeIndex}")
           unsubscribeQuotes()
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }

    override fun onResume() {
       try{
           super.onResume()
           LogHelper.d("devuser","onResume currentStockType:$stockTypeIndex currentReqType:$reqTypeIndex currentFundType:$fundTypeIndex")
           // The first resume is skipped because the initial load subscribes from the list
           // observer.
           if(firstResume){
               firstResume = false
               return
           }
           subscribeQuotes()
       } catch(e: Throwable){
           Logger.getInstance().tryCatchLog(
               "windinfo.android.bussiness.stockpopularity.view.StockPopularityListFragment",
               e
           )
       }
    }
}

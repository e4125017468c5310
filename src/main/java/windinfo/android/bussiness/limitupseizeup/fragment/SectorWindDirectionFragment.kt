/*
 * Fragment that shows a grid of sectors ranked across several dates for the board code picked by
 * tab and the sort chosen in a filter. It asks SectorDirectionManager for ranked lists per date,
 * merges in a same-day ranked list fetched through QuoteSubscriber, and groups every entry by rank
 * into rows. Those rows go to SectorDirectionAdapter under a horizontally scrollable header of
 * date columns. Tab and filter changes clear the grid and send both requests again; results return
 * through the BondStockDistributionViewModel callbacks, which rebuild header and rows and then
 * select a default entry. The selected code is subscribed with F5SpeedManager so that live values
 * fill tvChg, and onDestroy drops that subscription.
 */
package windinfo.android.bussiness.limitupseizeup.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.TextView
import app.config.DateUtils3
import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.BaseFragment
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.speed.data.RealQuoteData
import com.selmetix.speed.data.RealQuoteItem
import listener.DataListener
import metrics.LayoutMetrics
import format.NumberFormatter
import ui.UIFixedScrollListView
import ui.filterview.WConfigFilter
import ui.filterview.view.CommonFilterView
import ui.wui.weight.ScrollStockTabView
import color.ColorUtils2
import windinfo.android.bussiness.limitupseizeup.adapter.SectorDirectionAdapter
import windinfo.android.bussiness.limitupseizeup.bean.SectorDirectionCellModel
import windinfo.android.bussiness.limitupseizeup.bean.SectorDirectionModel
import windinfo.android.bussiness.limitupseizeup.manager.BondStockDistributionViewModel
import windinfo.android.bussiness.limitupseizeup.manager.MiddlewareResourceIds
import windinfo.android.bussiness.limitupseizeup.manager.SectorDirectionManager
import quote.QuoteSubscriber

/**
 * 板块风向
 */
class SectorWindDirectionFragment : BaseFragment(), BondStockDistributionViewModel,
    SectorDirectionAdapter.StockSelectListener, MiddlewareResourceIds {

    /**
     * Assigned only inside initView, and only when the fragment already has a root view; any
     * method that reaches these before that throws UninitializedPropertyAccessException.
     */
    lateinit var mTabView: ScrollStockTabView
    lateinit var mListView: UIFixedScrollListView
    lateinit var tvShow: TextView
    lateinit var tvName: TextView
    lateinit var tvChg: TextView
    lateinit var filterView: CommonFilterView

    /**
     * Created on the first buildDateHeaders call and reused afterwards, so the single header view
     * attached to mListView stays the same object across rebuilds.
     */
    var headerLayout: LinearLayout? = null
    /**
     * Stays null when initView runs without a context; every use goes through ?., so the grid then
     * simply stays empty.
     */
    var adapter: SectorDirectionAdapter? = null


    //点击默认tab
    var tabIndex: Int = 0

    //tab对应windCode
    val tabCodeMap = hashMapOf<Int, String>(
        Pair(0, "1000017213000000"),
        Pair(1, "a39901012d000000"),
        Pair(2, "a39901011o000000"),
        Pair(3, "a399010103000000"))

    //排序（热度：1；距前期高点：3；当日涨跌幅：5）
    var sortType: String = "1"

    //选中的股票windCode
    var selectedWindCode: String = ""

    //请求板块风向数据入参windCode
    var currentTabCode: String? = tabCodeMap[tabIndex]

    /**
     * Rows of the grid keyed by the rank string of each model; the linked map keeps the order in
     * which ranks were first seen, so row order follows the incoming list and the first group
     * supplies the date header.
     */
    val groupedModels: LinkedHashMap<String, MutableList<SectorDirectionModel>> = linkedMapOf()

    /**
     * Created on first use, which is the addListener call in initView.
     */
    val manager: SectorDirectionManager by lazy { SectorDirectionManager() }

    /**
     * Sent as the request id of every same-day sorted-list request.
     */
    val requestId: Int = 1001

    /**
     * Count argument of the same-day request for each sortType; a sortType missing from this map
     * falls back to 483 in requestTodayList.
     */
    val filterSortCountMap = hashMapOf<String, Int>(
        Pair("1", 483),
        Pair("3", 1272),
        Pair("5", 59),
    )

    //当日排序的数据
    val todayModels: MutableList<SectorDirectionModel> = mutableListOf()

    /**
     * Receives pushes for the code subscribed in selectStock and writes its value into tvChg.
     */
    val currentIndexCallback = object : F5SpeedManager.QuoteCallback {
        override fun onCallBack(quoteMap: MutableMap<String, IndicatorSnapshot>?) {
            try {
                try {
                    // tvChg.tag holds the code last chosen in selectStock; a quote is applied only
                    // when the map contains that exact key, so pushes for any other code are
                    // dropped.
                    if (tvChg.tag == null || TextUtils.isEmpty(tvChg.tag.toString())) {
                        return
                    }
                    val map = quoteMap ?: return
                    if (!map.containsKey(tvChg.tag.toString())) {
                        return
                    }
                    val snapshot = map.get(tvChg.tag.toString()) ?: return
                    // The view updates are queued through post rather than done in the callback
                    // itself.
                    post {
                        try {
                            // Indicator 81 is parsed to a double and shown with two decimals plus
                            // "%", and its raw value also chooses the text colour through
                            // getChangeColor.
                            tvChg.setText(
                                NumberFormatter.format(
                                    NumberUtils2.parseDouble(snapshot.getIndicatorValue(81)),
                                    2
                                ) + "%"
                            )
                            tvChg.setTextColor(ColorUtils2.getChangeColor(snapshot.getIndicatorValue(81)))
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment\$currentIndexCallback\$1",e)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment\$currentIndexCallback\$1",e)
            }
        }
    }

    /**
     * Grouping runs on the calling thread, while the header and row rebuild, which reads
     * groupedModels and touches views, is queued with post.
     */
    override fun onSectorListLoaded(dataList: List<SectorDirectionModel>?) {
        try {
            groupModels(dataList);

            post {
                refreshHeaders()
            };
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    /**
     * A failed load only logs; the grid keeps whatever clearData left in it.
     */
    override fun onLoadFailed() {
        try {
            LogHelper.d("板块风向","宫格数据返回异常");
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    /**
     * Rebuilds header and rows straight from the current groupedModels, without going through
     * post.
     */
    override fun onDataChanged() {
        try {
            buildDateHeaders()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    /**
     * The content view must be set before initView, because initView looks up every view from the
     * fragment's root.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            setContentView(LayoutRes2.fragment_sector_wind_direction)
            hideNavigationBar(true)
            initView()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    /**
     * Wires the views, filter, adapter, tabs and manager listener; the tab setup at the end is
     * where loading starts.
     */
    private fun initView() {
        try {
            context?.let { ctx ->
                adapter = SectorDirectionAdapter(ctx)
            }
            view?.let { root ->
                mTabView = root.findViewById(ViewIds.tab_view)
                mListView = root.findViewById(ViewIds.listview)
                tvShow = root.findViewById(ViewIds.tv_show)
                tvName = root.findViewById(ViewIds.tv_name)
                tvChg = root.findViewById(ViewIds.tv_number)

                //生成筛选
                filterView = root.findViewById(ViewIds.sort_filter_view)
                // Filter options come from the named JSON config; every selection arrives as a map
                // in onFilterSelected.
                WConfigFilter().bindView(
                    "sector_direction_filter.json",
                    filterView
                )
                filterView.addSelectedCallback {
                    onFilterSelected(it)
                }

                //设置adapter
                mListView.setListAdapter(adapter)
                adapter?.setStockSelectListener(this)

                //tab数据加载
                initTabs()

                tvShow.setOnClickListener {
                    onShowClick(it)
                }


                //注册数据监听
                manager.addListener(this)

            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    private fun initTabs() {
        try {
            val tabItems: ArrayList<String> = ArrayList()
            ListUtils.add(tabItems, ResourceUtils2.getString(StringRes2.direction_tab_concept))
            ListUtils.add(tabItems, ResourceUtils2.getString(StringRes2.direction_tab_industry))
            ListUtils.add(tabItems, ResourceUtils2.getString(StringRes2.direction_tab_style))
            ListUtils.add(tabItems, ResourceUtils2.getString(StringRes2.direction_tab_core))

            mTabView.run {
                setPaddingLR(0)
                setWrapContent(true)
                setAllowSelectedAnswerClick(true)
                addItem(tabItems)
                // The listener is set before setIndex, so a selection callback raised by setIndex
                // reaches onTabSelected and starts the first load.
                setItemSelectListener { tabName, index ->
                    onTabSelected(tabName, index)
                }
                setIndex(tabIndex)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    /**
     * Maps the tab index to a board code, then resets the grid and asks for both the period data
     * and the same-day list.
     */
    fun onTabSelected(tabName: String?, index: Int) {
        try {
            tabIndex = index
            // tabIndex is stored even for an index without a code; in that case currentTabCode and
            // the grid stay as they were and no request is sent.
            if (!tabCodeMap.containsKey(index)) {
                return
            }
            currentTabCode = tabCodeMap[index]

            // Clearing first keeps rows of the previous tab or sort from being merged into the new
            // grouping, since groupModels only appends.
            clearData()
            //请求数据
            manager.requestData(currentTabCode!!, sortType, this)

            //请求当日数据
            requestTodayList();

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    /**
     * todayModels is not cleared here; it is replaced only when a new same-day response arrives.
     */
    private fun clearData() {
        try {//清空
            groupedModels.clear()
            adapter?.setDataList(mutableListOf())
            adapter?.notifyDataSetChanged()

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    /**
     * Takes the new sort from the map's "displayValue", reloads exactly like a tab change, and
     * updates the label on tvShow.
     */
    fun onFilterSelected(selectMap: MutableMap<String, Any>?) {
        try {
            selectMap?.let { map ->
                val displayValue: String? = map["displayValue"] as String?
                sortType = displayValue ?: "1"
                //清空
                clearData();
                //请求数据
                manager.requestData(currentTabCode!!, sortType, this)

                //请求当日数据
                requestTodayList();

                // Switches on the raw displayValue rather than on sortType: a missing value sets
                // sortType to "1" but lands in the else branch, so the label shows "--".
                when (displayValue) {
                    "1" -> {//热度
                        tvShow.setText(
                            ResourceUtils2.getString(StringRes2.sector_direction_check_heat)
                        )
                    }
                    "3" -> {//距前期高点
                        tvShow.setText(
                            ResourceUtils2.getString(StringRes2.sector_direction_check_dist)
                        )
                    }
                    "5" -> {//当日涨跌幅
                        tvShow.setText(
                            ResourceUtils2.getString(StringRes2.sector_direction_check_chg)
                        )
                    }
                    else -> {
                        tvShow.setText(
                            "--"
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    //点击排序文本，弹出板块列详情
    private fun onShowClick(view: View?) {
        try {
            // Opens the column dialog for the selected code, current board code, the name shown in
            // tvName and the current sort.
            SectorDirectionColumnDialog(
                selectedWindCode,
                currentTabCode!!,
                tvName.text.toString(),
                sortType
            ).show(childFragmentManager, "show")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    /**
     * 初始化日期
     */
    fun buildDateHeaders() {
        try {
            // An existing header is emptied and refilled in place, not replaced.
            if (headerLayout != null) {
                headerLayout?.removeAllViews()
            } else {
                headerLayout = LinearLayout(context)
            }
            headerLayout?.layoutParams = AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(40f)
            )
            headerLayout?.orientation = LinearLayout.HORIZONTAL

            val titleLayout = LinearLayout(context)
            titleLayout?.orientation = LinearLayout.HORIZONTAL
            titleLayout?.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(40f)
            )

            // Only the first group in groupedModels decides how many date columns exist and what
            // they read; an empty map gives a header with no date columns.
            var firstStockDateModels: List<SectorDirectionModel> = mutableListOf()
            if (groupedModels.size > 0) {
                if (groupedModels.entries.iterator().hasNext()) {
                    val stockItemModels: MutableList<SectorDirectionModel> =
                        groupedModels.entries.iterator().next().value
                    firstStockDateModels = stockItemModels
                }
            }

            // Walks the first group from its last entry to its first, so the last model becomes
            // the leftmost column; for three models at indices 0..2 the columns are tagged "3",
            // "2", "1" from left to right.
            for (i in firstStockDateModels.size - 1 downTo 0) {
                val itemModel = ListUtils.get(firstStockDateModels, i)
                val titleView = TextView(context)
                // Turns a yyyy-MM-dd date into its MM-dd form for the column title.
                val date: String = DateUtils3.getInstance().convert(
                    itemModel.date,
                    "yyyy-MM-dd",
                    "MM-dd"
                )
                titleView.text = date
                titleView.tag = (i + 1).toString()
                titleView.isEnabled = true
                titleView.textSize = 13f // 字体大小
                titleView.setTextColor(
                    ResourceUtils2.getThemeColor(
                        ColorIds.wind_neutral_second_text_color_black,
                        ColorIds.wind_neutral_second_text_color_white
                    )
                )
                titleView.setPadding(0, 0, 12, 0)
                val layoutParams = LinearLayout.LayoutParams(
                    LayoutMetrics.getColumnWidth(),
                    SizeUtils.dp2px(40f)
                )
                titleView.gravity = Gravity.CENTER
                titleLayout.addView(titleView, layoutParams)
            }
            // Blank cell with the first-column width, so the date titles start after that column
            // instead of above it.
            val unit = TextView(context)
            unit.text = ""
            unit.textSize = 13f // 字体大小
            unit.setPadding(0, 0, 0, 0)
            unit.gravity = Gravity.CENTER
            headerLayout?.addView(
                unit,
                LinearLayout.LayoutParams(
                    LayoutMetrics.getFirstColumnWidth(),
                    SizeUtils.dp2px(40f)
                )
            )
            headerLayout?.addView(titleLayout)
            // The header is attached only once; later rebuilds refill the same headerLayout.
            if (mListView.getHeaderViewsCount() == 0) {
                mListView.addHeaderView(headerLayout)
            }

            // 可横向滚动的最大宽度
            val maxScrollWidth: Int = LayoutMetrics.getColumnWidth() * titleLayout.getChildCount() +
                    LayoutMetrics.getFirstColumnWidth() +
                    SizeUtils.dp2px(12f) -
                    ScreenUtils.getScreenWidth()
            // Width of all date columns plus the first column and 12 dp, minus the screen width.
            // With 8 columns of 200 px, a 300 px first column, 36 px for 12 dp and a 1080 px
            // screen: 1600 + 300 + 36 - 1080 = 856 px. With few columns the result can be
            // negative.
            mListView.maxScrollWidth = maxScrollWidth
            mListView.invalidate()
            mListView.setTitleView(titleLayout)
            // Each rank group becomes one row of cell models that copy code, name, value, rank and
            // date; sortType is passed into setCellData together with the rows.
            val values = ArrayList(groupedModels.values)
            adapter?.let {
                val list = ArrayList<MutableList<SectorDirectionCellModel>>()
                for (value in values) {
                    val cellModels = mutableListOf<SectorDirectionCellModel>()
                    for (model in value) {
                        val cellModel = SectorDirectionCellModel(
                            model.windCode,
                            model.windName,
                            model.value,
                            model.rank,
                            model.date,
                        )
                        cellModels.add(cellModel)
                    }
                    list.add(cellModels)
                }
                it.setCellData(list, sortType)
            }


            // The adapter gets the same titleLayout object that was just given to mListView.
            adapter?.setTitleView(titleLayout)
            adapter?.notifyDataSetChanged()

            // Runs after every rebuild, so each reload or data change resets the selection to the
            // first row's last entry.
            selectDefaultStock(values)

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    //刷新日期头部
    fun refreshHeaders() {
        try {//加日期头部
            buildDateHeaders()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }


    /**
     * Adds into groupedModels without clearing it; a null or empty input leaves the map and the
     * same-day merge untouched.
     */
    private fun groupModels(models: List<SectorDirectionModel>?) {
        try {
            if (ListUtils.isEmpty(models)) {
                return;
            }
            models?.forEach {
                // Models with a null rank are skipped; the rest are appended to their rank's row
                // in arrival order.
                it.rank?.let { key ->
                    ListUtils.add(groupedModels.getOrPut(key) {
                        mutableListOf()
                    }, it)
                }
            }

            // Only a same-day list that has already arrived is merged; if todayModels is still
            // empty at this point, the rows carry only the period entries.
            if (ListUtils.isEmpty(todayModels)) {
                return
            }
            //非涨跌幅
            if ("5" == sortType) {
                // With sortType "5" the same-day list is never merged, and requestTodayList does
                // not ask for it either.
                return
            }
            //筛选不存在的日期（当日）
            todayModels.forEach {
                // Each same-day model joins the row of its rank and is appended only when that row
                // has no entry with the same date string. If rank "2" already holds an entry dated
                // today, the same-day model for rank "2" is dropped; otherwise it goes to the end
                // of that row.
                it.rank?.let { key ->
                    val currentModels = groupedModels.getOrPut(key) {
                        mutableListOf()
                    }

                    if (!currentModels.any { model ->
                            TextUtils.equals(
                                model.date,
                                it.date
                            )
                        }
                    ) {
                        ListUtils.add(currentModels, it)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }


    /**
     * Adapter tap on a cell; it is handled the same way as the default selection.
     */
    override fun onStockSelected(model: SectorDirectionCellModel) {
        try {
            //股票的点击
            selectStock(model);
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    /**
     * A null windCode keeps the previous selectedWindCode but still sets tvChg.tag to null, so the
     * callback then ignores every quote.
     */
    fun selectStock(model: SectorDirectionCellModel) {
        try {
            if (null != model.windCode) {
                selectedWindCode = model.windCode!!
            }

            tvName.text = model.windName
            tvChg.tag = model.windCode;
            // 先取消旧订阅，再订阅选中代码
            F5SpeedManager.getInstance().unsubscribe(
                currentIndexCallback
            );
            // Indicators 81 and 136 are subscribed, while the callback reads only 81.
            F5SpeedManager.getInstance().subscribe(
                arrayOf(model.windCode),
                intArrayOf(81, 136),
                currentIndexCallback
            );
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    /**
     * 请求当日排序数据
     */
    fun requestTodayList() {
        try {
            // With sortType "5" no request is made, and todayModels keeps whatever it held before.
            if ("5" == sortType) {
                return;
            }

            // Requests a sorted list for the current board code; the count argument depends on the
            // sort type.
            QuoteSubscriber.requestSortedList(
                currentTabCode,
                30,
                0,
                filterSortCountMap.get(sortType) ?: 483,
                1,
                object : DataListener {
                    override fun onMaskDataReceived(
                        requestID: Int,
                        data: Any?,
                        type: Int
                    ): Boolean {
                        try {
                            // Only responses of type 40 that carry RealQuoteData are consumed and
                            // answered with true; every other response returns false.
                            if (type == 40) {
                                if (data is RealQuoteData) {
                                    //清除当日
                                    todayModels.clear()

                                    // i starts at 1 and grows only for RealQuoteItem entries, so
                                    // ranks run "1", "2", ... in list order; the third quote item
                                    // gets rank "3", matching the rank keys used as row keys in
                                    // groupModels.
                                    var i = 1;
                                    if (ListUtils.isNotEmpty(data.RealQuoteList)) {
                                        data.RealQuoteList.forEach {

                                            if (it is RealQuoteItem) {
                                                // Every same-day model is stamped with the current
                                                // date in yyyy-MM-dd, the same format the header
                                                // converts from.
                                                val model = SectorDirectionModel(
                                                    it.WindCode,
                                                    it.StockName,
                                                    it.value,
                                                    (i++).toString(),
                                                    DateUtils3.getInstance().getCurrentDate("yyyy-MM-dd")
                                                );
                                                ListUtils.add(todayModels, model);
                                            }
                                        }

                                    }
                                    // The manager receives the fragment's own todayModels list
                                    // together with the sort type that was current when the
                                    // response arrived.
                                    manager.setTodayList(todayModels);
                                    manager.setSortType(sortType);
                                    return true
                                }

                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment\$requestTodayList\$1",e)
                        }
                        return false
                    }
                },
                requestId
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }

    //默认选中第一组数据的最后一项
    fun selectDefaultStock(dataList: List<MutableList<SectorDirectionModel>>) {
        try {
            // Picks the last entry of the first row, which appears as the leftmost date column in
            // the header; a first row of five entries selects index 4. Nothing changes when there
            // are no rows or the entry has an empty code.
            if (ListUtils.isNotEmpty(dataList)) {
                val firstRow = ListUtils.get(dataList, 0)

                if (ListUtils.isNotEmpty(firstRow)) {
                    val lastModel =
                        ListUtils.get(firstRow, ListUtils.size(firstRow) - 1)
                    if (!TextUtils.isEmpty(lastModel.windCode)) {
                        selectedWindCode = lastModel.windCode!!
                        // The adapter highlights the code, then selectStock subscribes to it using
                        // a cell model built with a null value.
                        adapter?.setSelectedWindCode(
                            selectedWindCode
                        )
                        val model = SectorDirectionCellModel(
                            lastModel.windCode,
                            lastModel.windName,
                            null
                        )
                        selectStock(model)
                    }
                }
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }
    /**
     * After super.onDestroy, the unsubscribe stops F5SpeedManager from delivering further quotes
     * to currentIndexCallback, which writes into tvChg.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            F5SpeedManager.getInstance().unsubscribe(
                currentIndexCallback
            );
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.fragment.SectorWindDirectionFragment",e)
        }
    }
}

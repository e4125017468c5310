/*
 * Shows a home-page fund card with three tabs over one list, and a featured banner above the list,
 * all filled from a map keyed by the strings "0" to "3". Data arrives in two ways. A cache
 * listener, registered on show and hide, parses cached JSON into the map, renders it, and then
 * asks the loader for fresh data. A successful load replaces the map, writes it back to the same
 * cache key and renders again. updateTabContent is the single render step: it fills the banner
 * from key "3" and gives the selected tab's list to that tab's adapter.
 */
package windinfo.android.bussiness.home.fund.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.base.cache.F5Session
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.init.config.CommonValue
import com.selmetix.init.jump.JumpRouter
import d7.CouplePurchaseConfig
import hi0.BondStockDistributionViewModel
import hi0.MessageParser
import app.ids.ColorIds
import app.ids.DimenRes
import app.ids.StringRes
import databinding.IndexWindFundsBinding
import app.config.JsonUtils
import app.config.ListUtils
import app.config.ResourceStrings
import app.config.ResourceUtils
import kk0.CacheManager
import org.json.JSONObject
import v6.NewsFeatureHelper
import vc.StringIds
import f5api.F5TabActionHandler
import f5api.ServiceProvider
import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.home.fund.adapter.PerformanceAdapter
import windinfo.android.bussiness.home.fund.adapter.TrackAdapter
import windinfo.android.bussiness.home.fund.view.manager.IndexFundCompomentInfo
import windinfo.android.bussiness.home.fund.view.manager.IndexFundManagerAdapter
import windinfo.android.bussiness.shell.ConfigSettingActivity

/**
 * 首页基金精选卡片：绩优、定投、基金经理三个页签
 */
class IndexWindFundsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HomeComponentView(context, attrs) {

    /**
     * Inflated and attached to this view in initViews; every later UI access goes through safe
     * calls on it.
     */
    private var binding: IndexWindFundsBinding? = null
    private var dataLoader: MessageParser? = null
    /**
     * The order of these titles must match tab indices 0, 1 and 2, which are also the string keys
     * read from fundMap.
     */
    private val tabTitles = listOf(
        ResourceStrings.getString(StringRes.index_fund_tab_performance_title),
        ResourceStrings.getString(StringRes.index_fund_tab_atrack_title),
        ResourceStrings.getString(StringRes.index_fund_tab_manager_title)
    )

    /**
     * Index of the visible tab; its string form is the fundMap key for the list, e.g. tab 1 reads
     * key "1".
     */
    var selectedTab: Int = 0
    var trackAdapter: TrackAdapter? = null
    var performanceAdapter: PerformanceAdapter? = null
    private var managerAdapter: IndexFundManagerAdapter? = null
    /**
     * Keys "0", "1" and "2" hold the three tab lists and "3" holds the featured selection; it
     * stays null until the cache or the loader supplies data.
     */
    private var fundMap: MutableMap<String, List<IndexFundCompomentInfo>>? = null

    /**
     * initViews has to run first because it creates the binding and all three adapters; the
     * listeners below attach to those objects.
     */
    init {
        initViews()
        // One click listener serves every tab, so the branch follows selectedTab, not the attached
        // adapter; tab 2 has no branch because manager rows report through their own listener.
        binding?.listView?.setOnItemClickListener { _, _, position, _ ->
            try {
                when (selectedTab) {
                    0 -> {
                        UserAction.getInstance().sendAction("922601751053")
                        performanceAdapter?.let {
                            // Only positions 0 to 2 log a per-row action; later rows log only the
                            // tab-level action above.
                            when (position) {
                                0 -> UserAction.getInstance().sendAction("922601751054")
                                1 -> UserAction.getInstance().sendAction("922601751055")
                                2 -> UserAction.getInstance().sendAction("922601751056")
                            }
                            // The clicked row's targetCode is stored in the session as a
                            // one-element array before navigating, and the detail route is built
                            // with position 0.
                            F5Session.getInstance().setWindCodes(arrayOf((it.getItemData(position) as IndexFundCompomentInfo).targetCode))
                            ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", 0).navigation()
                        }
                    }

                    1 -> {
                        UserAction.getInstance().sendAction("922601751057")
                        trackAdapter?.let {
                            when (position) {
                                0 -> UserAction.getInstance().sendAction("922601751058")
                                1 -> UserAction.getInstance().sendAction("922601751059")
                                2 -> UserAction.getInstance().sendAction("922601751060")
                            }
                            F5Session.getInstance().setWindCodes(arrayOf((it.getItemData(position) as IndexFundCompomentInfo).targetCode))
                            ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", 0).navigation()
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed cast or lookup for the row only prints the trace, and nothing is
                // opened.
                e.printStackTrace()
            }

        }
        managerAdapter?.setListener(object : IndexFundManagerAdapter.OnItemActionListener {
            override fun onItemAction(position: Int, type: Int) {
                // Type 0 opens the fund-managers tab for the row's fundCode through the
                // F5TabActionHandler service. Any other type stores fundCode and opens the same
                // detail route that the other tabs use with targetCode.
                val manager = managerAdapter ?: return
                when (position) {
                    0 -> UserAction.getInstance().sendAction("922601751062")
                    1 -> UserAction.getInstance().sendAction("922601751063")
                    2 -> UserAction.getInstance().sendAction("922601751064")
                }
                if (type == 0) {
                    // 打开基金经理页签
                    ServiceProvider.getService(F5TabActionHandler::class.java)
                        .selectNamedTab(
                            (manager.getItemData(position) as IndexFundCompomentInfo).fundCode!!,
                            ResourceUtils.getString(StringIds.fund_Managers)
                        )
                } else {
                    // 跳转到F5
                    F5Session.getInstance().setWindCodes(arrayOf((manager.getItemData(position) as IndexFundCompomentInfo).fundCode))
                    ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", 0)
                        .navigation()
                }
            }
        })
    }


    /**
     * On success the loaded map replaces fundMap, is cached and rendered. On error the current
     * fundMap, possibly from the cache, is rendered again; if it is empty, the empty state shows.
     */
    private fun requestData() {
        dataLoader?.load(object : BondStockDistributionViewModel {
            override fun onLoaded(model: Map<String, List<IndexFundCompomentInfo>>) {
                fundMap = model.toMutableMap()
                // Views are cleared only for a non-empty model. An empty model still overwrites
                // fundMap, so the render below shows the empty state.
                if (model.isNotEmpty()) {
                    clearViews()
                }
                // saveCache skips only a null map, so an empty result is cached as well.
                saveCache()
                updateTabContent()
            }

            override fun onError() {
                updateTabContent()
            }
        })
    }

    private fun initViews() {
        setTitle(ResourceStrings.getString(StringRes.index_fund_selection_title))
        binding = IndexWindFundsBinding.inflate(LayoutInflater.from(context), this, true)
        // index is set before the titles are added, so the first highlighted tab matches
        // selectedTab, which starts at 0.
        binding?.tabView?.run {
            setPaddingLR(0)
            setWrapContent(true)
            allowSelectedAnswerClick = true
            index = selectedTab
            addItem(tabTitles)
        }
        binding?.tabView?.setItemSelectListener { _: String?, index: Int -> onTabSelected(index) }

        //数据
        dataLoader = MessageParser()

        // 初始化适配器
        managerAdapter = IndexFundManagerAdapter(context)
        trackAdapter = TrackAdapter(context)
        performanceAdapter = PerformanceAdapter(context)
        updateDividerStyle()
        UserAction.getInstance().sendAction("922601751048")
    }

    private fun onTabSelected(index: Int) {
        // Reselecting the current tab is ignored, so the list is not rebound.
        if (selectedTab == index) return
        selectedTab = index
        updateTabContent()
    }

    private fun updateTabContent() {
        // isNullOrEmpty covers both a map that was never set and one with no entries.
        if (fundMap.isNullOrEmpty()) {
            showEmptyState()
            return
        }
        clearViews()
        //精选基金的个数
        if (ListUtils.sizeOf(fundMap!!["3"]) > 0) {
            binding?.selectionContainer?.visibility = View.VISIBLE
            binding?.titleText?.text = ListUtils.itemAt(fundMap!!["3"], 0).targetName
            binding?.introText?.text = ListUtils.itemAt(fundMap!!["3"], 0).targetIntro
            // The URL is read from fundMap when the click happens, so after a reload the banner
            // opens the latest first item's targetUrl.
            binding?.selectionContainer?.setOnClickListener { view: View? ->
                UserAction.getInstance().sendAction("922601751052")
                val intent = Intent(context, ConfigSettingActivity::class.java)
                intent.putExtra("adfAppeltNavRightViewHide", false)
                intent.putExtra("stock_commom_url", ListUtils.itemAt(fundMap!!["3"], 0).targetUrl.toString())
                intent.putExtra("hassearchbtn", false)
                intent.putExtra(
                    "adfAppeltTitleKey",
                    ResourceStrings.getString(StringRes.index_fund_selection_title)
                )
                intent.putExtra("isOverridePage", true)
                context.startActivity(intent)
            }
        } else binding?.selectionContainer?.visibility = View.GONE


        // Tabs 0 and 1 share a list-style path; tab 2 uses the manager adapter. Any other index
        // leaves the list as cleared.
        when (selectedTab) {
            0, 1 -> showTabContent()
            //基金经理
            2 -> showManagerTab()
        }
    }

    /**
     * Swaps the list's adapter to match the tab, after giving that adapter the list stored under
     * the tab's key.
     */
    fun showTabContent() {
        if (selectedTab == 0) {
            performanceAdapter?.setData(fundMap?.get(selectedTab.toString()))
            binding?.listView?.adapter = performanceAdapter
        } else if (selectedTab == 1) {
            trackAdapter?.setData(fundMap?.get(selectedTab.toString()))
            binding?.listView?.adapter = trackAdapter
        }
    }

    fun showManagerTab() {
        //基金经理
        managerAdapter?.setData(fundMap?.get(selectedTab.toString()))
        binding?.listView?.adapter = managerAdapter
    }

    /**
     * Each of the four keys is read from the same cached JSON string, and JSONObject.getString
     * requires every key to be present. A null parse result becomes an empty list, so all four
     * keys exist in fundMap afterwards.
     */
    private fun parseCacheData(reslutstr: String?) {
        if (!TextUtils.isEmpty(reslutstr)) {
            //performance 绩优基金
            var performances = JsonUtils.parseList(
                JSONObject(reslutstr!!).getString("0"),
                IndexFundCompomentInfo::class.java
            )
            if (performances == null) performances = mutableListOf()

            //track 定投
            var tracks = JsonUtils.parseList(
                JSONObject(reslutstr).getString("1"),
                IndexFundCompomentInfo::class.java
            )
            if (tracks == null) tracks = mutableListOf()

            //managers 基金经理
            var managers = JsonUtils.parseList(
                JSONObject(reslutstr).getString("2"),
                IndexFundCompomentInfo::class.java
            )
            if (managers == null) managers = mutableListOf()

            //基金精选
            var fundsSelects = JsonUtils.parseList(
                JSONObject(reslutstr).getString("3"),
                IndexFundCompomentInfo::class.java
            )
            if (fundsSelects == null) fundsSelects = mutableListOf()

            // The four entries are put into the existing map, so any other keys it already holds
            // are kept.
            if (fundMap == null) fundMap = mutableMapOf()
            fundMap?.put("0", performances)
            fundMap?.put("1", tracks)
            fundMap?.put("2", managers)
            fundMap?.put("3", fundsSelects)
            updateTabContent()
        }
        // requestData runs whether or not the cache had content, so cached data shows first and
        // the loaded result then replaces it.
        requestData()
    }

    /**
     * The callback gets the string cached under "WIND_FUND_CACHE", the same key that saveCache
     * writes, and passes it to parseCacheData.
     */
    private fun registerCacheListener() {
        try {
            val cacheManager = CacheManager.instance()
            cacheManager.registerListener(
                "WIND_FUND_CACHE"
            ) { reslutstr ->
                parseCacheData(
                    reslutstr
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The lock is this view instance, so concurrent saves from this card run one at a time.
     */
    @Synchronized
    private fun saveCache() {
        if (fundMap == null) return
        val cacheManager = CacheManager.instance()
        cacheManager.save<MutableMap<String, List<IndexFundCompomentInfo>>?>(
            "WIND_FUND_CACHE",
            fundMap
        )
    }


    private fun routeIfAllowed() {
        // Routes only when the config value "WBUY" equals 1 and the helper reports the feature as
        // not allowed.
        if (CouplePurchaseConfig.get().getInt("WBUY") == 1 && !NewsFeatureHelper.isAllowed()) {
            JumpRouter.RouteBuilder.create("922601750006") {}.start(context)
        }
    }

    override fun onShow() {
        super.onShow()
        // The divider is restyled on every show, so a style change made while hidden takes effect.
        registerCacheListener()
        updateDividerStyle()
    }

    override fun onHide() {
        super.onHide()
        // Hiding registers the same cache listener that showing registers.
        registerCacheListener()
    }

    override fun onFirstShow() {
        super.onFirstShow()
        UserAction.getInstance().sendAction("922601751051")
        routeIfAllowed()
    }

    override fun updateDividerStyle() {
        super.updateDividerStyle()

        // The gap between rows is the card margin; its color follows the current style, black
        // background for STYLE_BLACK and white otherwise.
        val dimensionPixelSize = resources.getDimensionPixelSize(DimenRes.card_between_margin)
        val colorPaint = if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) ColorDrawable(
            ResourceUtils.getColor(ColorIds.view_bg_black_windinfo)
        ) else ColorDrawable(
            ResourceUtils.getColor(ColorIds.view_bg_white_windinfo)
        )
        binding?.listView?.setDivider(colorPaint)
        binding?.listView?.dividerHeight = dimensionPixelSize
    }

    override fun onExit() {
        super.onExit()
        UserAction.getInstance().sendAction("922601751050")
    }

    companion object
}

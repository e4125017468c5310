/*
 * Shows a home-page card with up to three recommended agents. Tapping an agent opens its web page,
 * and tapping the title opens a settings page. Construction inflates the layout, creates the
 * loader and IndexAgentAdapter, and hides the content because no list exists yet. On onVisible or
 * onRefresh a cache listener is registered; its callback shows any cached list at once and then
 * calls initData to fetch fresh data from the loader. A successful load replaces agentList, writes
 * its first three items back under KEY_CACHE and redraws, while a failed load only redraws the
 * current list; agentList is the state that the refresh, cache and click code all read.
 */
package windinfo.android.bussiness.home.agent

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import app.ids.ColorIds
import app.ids.DimenRes
import app.ids.StringRes2
import databinding.HpRecommendAgentBinding
import app.config.JsonUtils2
import app.config.ResourceStrings
import app.config.ResourceUtils2
import cache.CacheManager
import kotlin.jvm.JvmOverloads
import format.NumberFormatter
import loader.BondStockDistributionViewModel
import loader.BottomOperateAdapter
import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.shell.AgentWebActivity

class HPRecommendAgentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HomeComponentView(context, attrs) {
    /**
     * Created in initViews; the click listener in init is attached only if this is non-null by
     * then.
     */
    private var adapter: IndexAgentAdapter? = null
    private var binding: HpRecommendAgentBinding? = null
    /**
     * Created in initViews and used only by initData to fetch the fresh list.
     */
    private var agentLoader: BottomOperateAdapter? = null
    /**
     * Null until the cache callback or a successful load sets it; refreshView hides the content
     * while it is null or empty.
     */
    private var agentList: List<RecomendAgentModel>? = null

    init {
        // Must run before the listener is set, because initViews creates the adapter; if initViews
        // throws, adapter stays null and no click listener is attached.
        initViews()
        adapter?.setOnItemClickListener(object : IndexAgentAdapter.OnItemClickListener2 {
            override fun onClick(position: Int) {
                try {
                    val mAdapter = adapter
                    // Taps are ignored when no adapter exists.
                    if (mAdapter == null) return
                    UserActionTracker.track("922601751134")
                    val intent = Intent(context, AgentWebActivity::class.java)
                    intent.putExtra(CommonValue.StyleType.SKIN_KEY.toString(), CommonValue.StyleType.STYLE_WHITE.toString())
                    // Position indexes agentList directly, which matches because the adapter holds
                    // agentList's first three items in the same order. With agentID A, strHash H
                    // and agentType T, the URL is the server base plus
                    // /agentapp/index.html?siteId=A&t=<timestamp>&hash=H#/T, so the agent type
                    // travels in the fragment after the query.
                    intent.putExtra(
                        "stock_commom_url",
                        ServerConfig.getInstance().getUrl(ServerConfig.SERVER_URL_KEY) + "/agentapp/index.html?siteId=" +
                                agentList?.get(position)?.agentID
                                + "&t=" + NumberFormatter.timestamp()
                                + "&hash="
                                + agentList?.get(position)?.strHash
                                + "#/" + agentList?.get(position)?.agentType
                    )
                    // Limits the explicit intent to this app's own package.
                    intent.setPackage(context.packageName)
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView\$1", e)
                }
            }
        })
    }

    /**
     * 获取数据
     */
    private fun initData() {
        try {
            // Both callbacks end in refreshView, so the card follows agentList whether the load
            // succeeds or fails.
            agentLoader?.load(object : BondStockDistributionViewModel {
                override fun onSuccess(data: List<RecomendAgentModel>) {
                    try {
                        agentList = data
                        // An empty result still replaces agentList, so refreshView below hides the
                        // card instead of keeping older items.
                        if (data.isNotEmpty()) {
                            showContentView()
                        }
                        // Stores the first three items under KEY_CACHE, the same key
                        // registerCacheListener listens on.
                        saveAgentCache()
                        refreshView()
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView\$initData\$1", e)
                    }
                }

                override fun onError() {
                    try {
                        // Keeps whatever agentList already holds, such as a cached list, and
                        // redraws it.
                        refreshView()
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView\$initData\$1", e)
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    /**
     * 初始化布局
     */
    private fun initViews() {
        try {
            setTitle(ResourceStrings.getString2(StringRes2.index_agent_title))
            // The binding is attached to this view as its child.
            binding = HpRecommendAgentBinding.inflate(LayoutInflater.from(context), this, true)
            // agentList is still null here, so this call hides the content until data arrives.
            refreshView()
            agentLoader = BottomOperateAdapter()
            adapter = IndexAgentAdapter(context)
            updateStyle()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    /**
     * 刷新布局
     */
    fun refreshView() {
        try {
            // Null and empty are treated alike: the content area is hidden and the adapter is left
            // untouched.
            if (agentList == null || agentList!!.isEmpty()) {
                hideContentView()
                return
            }
            showContentView()
            updateAdapter()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    /**
     * 更新列表数据
     */
    fun updateAdapter() {
        try {
            if (adapter != null)
                // Only the first three items are shown; for example, a list of five gives rows 0
                // to 2. The adapter is reassigned to the list view on every call.
                adapter!!.setData(agentList?.take(3))
            binding?.listView?.adapter = adapter
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    /**
     * 打开设置页面
     */
    fun openConfigSettings() {
        try {
            // An implicit intent resolved by action name and limited to this app's package; it
            // carries the agent home URL ending in #/home and the white skin flag.
            val intent = Intent()
            intent.setPackage(context.packageName)
            intent.action = "wind.android.ConfigSettingActivity"
            intent.putExtra(
                "stock_commom_url",
                ServerConfig.getInstance().getUrl(ServerConfig.SERVER_URL_KEY) + "/agentapp/index.html#/home"
            )
            intent.putExtra(CommonValue.StyleType.SKIN_KEY.toString(), CommonValue.StyleType.STYLE_WHITE.toString())
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    /**
     * 可见时通知更新数据
     */
    override fun onVisible() {
        try {
            // Each time the card becomes visible, the cache listener is registered again and the
            // style is re-applied, so the divider colour follows the current style type.
            super.onVisible()
            registerCacheListener()
            updateStyle()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    /**
     * 刷新时通知更新数据
     */
    override fun onRefresh() {
        try {
            super.onRefresh()
            registerCacheListener()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    override fun onTitleClick() {
        try {
            // The base class handles the tap first; then the settings page opens.
            super.onTitleClick()
            openConfigSettings()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    override fun onRecycle() {
        try {
            super.onRecycle()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    /**
     * 注册缓存更新回调通知更新数据
     */
    fun registerCacheListener() {
        try {
            try {
                // A non-empty cached value is parsed and shown at once, and fresh data is then
                // always requested, so a load still happens when the cache is empty.
                CacheManager.getInstance().addListener(KEY_CACHE) { value ->
                    try {
                        if (!TextUtils.isEmpty(value)) {
                            // A null parse result becomes an empty list, which refreshView treats
                            // as no data and hides the card.
                            agentList = (JsonUtils2.parseList(value, RecomendAgentModel::class.java) ?: mutableListOf())
                                .take(3).toMutableList()
                            refreshView()
                        }
                        initData()
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    /**
     * 样式更新
     */
    override fun updateStyle() {
        try {
            super.updateStyle()
            // Divider height comes from card_between_margin; the colour follows the style type,
            // and any style other than STYLE_BLACK uses the white background colour.
            val betweenMargin = resources.getDimensionPixelSize(DimenRes.card_between_margin)
            var divider: ColorDrawable
            if (CommonValue.styleType === CommonValue.StyleType.STYLE_BLACK) {
                divider = ColorDrawable(ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo))
            } else {
                divider = ColorDrawable(ResourceUtils2.getColor(ColorIds.view_bg_white_windinfo))
            }
            binding?.listView?.divider = divider
            binding?.listView?.dividerHeight = betweenMargin
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }

    companion object {
        /**
         * Cache key shared by saveAgentCache and registerCacheListener.
         */
        private const val KEY_CACHE = "WIND_AGENT_CACHE"
    }

    /**
     * 缓存前三条推荐数据
     */
    @Synchronized
    private fun saveAgentCache() {
        try {
            // A null list writes nothing, while an empty list is stored as empty, so the cache
            // matches the last successful load.
            if (agentList == null) {
                return
            }
            CacheManager.getInstance().put(KEY_CACHE, agentList?.take(3))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.HPRecommendAgentView", e)
        }
    }
}

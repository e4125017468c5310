/*
 * Renders a home-screen card listing hot topics, filled first from a local cache and then from the
 * network through HotTopicModel2, at most once per five-minute window. Each onShow reads the
 * cached JSON, posts any non-empty list to the adapter, then asks shouldRefresh whether to call
 * initData. A successful response goes through handleResult, which caches and shows the list,
 * shows the over-limit view, or falls back to the error view. The adapter, the model and
 * lastRequestTime are shared by the instance methods and by the companion helpers, which receive
 * the view explicitly. Every method catches any Throwable and logs it, so failures never reach
 * callers.
 */
package windinfo.android.bussiness.home.hottopic.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.reflect.TypeToken
import com.selmetix.base.cache.F5Session
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import app.config.ListUtils
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.event.EventNames
import app.event.UrlConstants
import app.ids.ColorIds
import app.ids.DimenRes
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import cache.CacheManager
import component.ComponentLifecycle
import component.ModelCallback
import ui.bell.NoScrollListView
import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.home.hottopic.adapter.HotTopicAdapter
import windinfo.android.bussiness.home.hottopic.model.HotTopicModel2
import windinfo.android.bussiness.home.hottopic.model.NewHotTopicModel
import windinfo.android.bussiness.shell.ConfigSettingActivity

/**
 * Uses setTitle, showContentView, showErrorView and showOverLimitView from HomeComponentView, and
 * implements ComponentLifecycle so it can be handed to the model through setLifecycle.
 */
class HotTopicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HomeComponentView(context, attrs), ComponentLifecycle {
    /**
     * Created once in initView and never replaced; it stays null only if initialization threw
     * earlier, which is why uses go through ?.
     */
    private var hotTopicModel: HotTopicModel2? = null
    private var listView: NoScrollListView? = null
    private var adapter: HotTopicAdapter? = null
    /**
     * Epoch milliseconds of the last time shouldRefresh granted a fetch; 0 means none yet, so the
     * first check always grants one.
     */
    private var lastRequestTime: Long = 0

    init {
        initView()
    }

    private fun initView() {
        try {
            setTitle(ResourceUtils2.getString(StringRes2.hot_topics))
            inflate(context, LayoutRes2.hot_topic_view, this)
            listView = findViewById(ViewIds.list_view)
            adapter = HotTopicAdapter(context)
            listView?.adapter = adapter
            listView?.setScrollAble(false)
            // Forwards to the companion onItemClick with this view passed explicitly, since the
            // companion helpers have no receiver.
            listView?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, pos, id ->
                onItemClick(this@HotTopicView, parent, view, pos, id)
            }
            hotTopicModel = HotTopicModel2()
            hotTopicModel!!.setLifecycle(this)
            applyTheme()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    /**
     * Each showing re-reads the cache, which may in turn start a network fetch, and reapplies the
     * theme so a style switch made while hidden is picked up.
     */
    override fun onShow() {
        try {
            super.onShow()
            registerCacheListener()
            applyTheme()
            forceLayout()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    /**
     * Stops the model's refresh while hidden; onPause does the same, and only onResume or a newly
     * applied non-empty list restarts it.
     */
    override fun onHide() {
        try {
            super.onHide()
            hotTopicModel?.stopRefresh()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            hotTopicModel?.stopRefresh()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            hotTopicModel?.startRefresh()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }


    /**
     * Writes the adapter's current list back to the cache before redrawing, so the next onShow
     * starts from the latest values; does nothing while the adapter is null.
     */
    override fun onRefresh() {
        try {
            if (adapter != null) {
                saveCache(adapter!!.dataList)
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    override fun applyTheme() {
        try {
            super.applyTheme()
            // Divider height is the card spacing dimension; its color is the black background only
            // for STYLE_BLACK and the white one for any other style.
            val divideHeight = resources.getDimensionPixelSize(DimenRes.card_between_margin)
            val drawable: ColorDrawable
            drawable = if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                ColorDrawable(ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo))
            } else {
                ColorDrawable(ResourceUtils2.getColor(ColorIds.view_bg_white_windinfo))
            }
            listView?.setDivider(drawable)
            listView?.setDividerHeight(divideHeight)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }


    override fun onMoreClick() {
        try {
            super.onMoreClick()
            // Without a connection the click is logged and answered with a toast, and neither the
            // tracking event nor the settings page happens.
            if (!NetworkUtils.isConnected()) {
                Logger.getInstance().writeLog("interceptor", "网络异常，功能点跳转被拦截:functionID=922300030050")
                ToastUtils2.show(StringRes2.network_error)
                return
            }
            UserActionTracker.track(EventNames.actionHotTopicsMore)
            openSettings()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    fun openSettings() {
        try {
            // Only STYLE_WHITE maps to "white"; every other style opens the black page.
            val theme = if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) "white" else "black"
            val intent = Intent(context, ConfigSettingActivity::class.java)
            val url = String.format(UrlConstants.configSettingUrl, theme)
            intent.putExtra("stock_commom_url", url)
            intent.putExtra("adfAppeltNavRightViewHide", false)
            // Limits the intent to this app's own package.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    companion object {
        /**
         * Success path of initData; handleResult decides whether the result is cached, shown, or
         * reported as over limit or empty.
         */
        private fun dispatchData(instance: HotTopicView, model: List<NewHotTopicModel>?) {
            try {
                instance.handleResult(model)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
            }
        }

        /**
         * Shows the error view after a failed request; retryLoad does the same after an empty
         * response.
         */
        private fun reloadOnError(instance: HotTopicView) {
            try {
                instance.showErrorView()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
            }
        }

        private fun retryLoad(instance: HotTopicView) {
            try {
                instance.showErrorView()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
            }
        }

        /**
         * The tapped topic's windCode becomes the only entry in the F5Session code array, then the
         * detail route is opened with position 0.
         */
        private fun onItemClick(instance: HotTopicView, parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
            try {
                if (instance.adapter != null) {
                    try {
                        // An item that is not a NewHotTopicModel fails the cast; the inner catch
                        // prints the stack trace and skips navigation without reaching the outer
                        // logger.
                        val stockModels = instance.adapter!!.getItemData(pos) as NewHotTopicModel
                        F5Session.getInstance().setWindCodes(arrayOf(stockModels.windCode))
                        ARouter.getInstance().build("/F5Adapter/f5detail")
                                .withInt("position", 0).navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
            }
        }

        /**
         * Runs on the UI thread through showData's post. A non-empty list switches to the content
         * view, replaces the adapter data, hands the same list to the model and restarts its
         * refresh; an empty one logs and shows the error view.
         */
        private fun applyData(model: List<NewHotTopicModel>, instance: HotTopicView, isNet: Boolean) {
            try {
                if (ListUtils.isNotEmpty(model)) {
                    instance.showContentView()
                    if (instance.adapter != null) {
                        instance.adapter!!.setData(model)
                    }
                    instance.hotTopicModel?.setData(model)
                    instance.hotTopicModel?.startRefresh()
                    // Only cache-sourced data (isNet false) triggers an explicit
                    // notifyDataSetChanged here.
                    if (!isNet && instance.adapter != null) {
                        instance.adapter!!.notifyDataSetChanged()
                    }
                } else {
                    Logger.getInstance().writeLog("HotTopicLog", "=====refresh Model is Empty")
                    instance.showErrorView()
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun loadCache(instance: HotTopicView, data: String?) {
            // Callback of the cache read started in onShow; the JSON is parsed as a list of
            // NewHotTopicModel, and a result that is not a list becomes null through the safe cast
            // and is not shown.
            try {
                if (!TextUtils.isEmpty(data)) {
                    val model = GsonUtils.fromJson<Any>(data, object : TypeToken<List<NewHotTopicModel>>() {}.type) as? List<NewHotTopicModel>
                    if (ListUtils.isNotEmpty(model)) {
                        instance.showData(model!!)
                    }
                }
                // Runs whether or not the cache held data, so an empty cache is filled from the
                // network only once the 300,000 ms window allows it.
                if (instance.shouldRefresh(5 * 60 * 1000L)) { //超过5分钟，实时刷新
                    instance.initData()
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
            }
        }
    }

    /**
     * 是否需要刷新数据
     */
    fun shouldRefresh(interval: Long): Boolean {
        // Check-and-set: returning true also stamps lastRequestTime, so a second call in the same
        // window returns false. Example with interval 300,000 and last stamp 1,000,000: at
        // 1,200,000 the elapsed 200,000 gives false; at 1,300,001 the elapsed 300,001 gives true
        // and the stamp becomes 1,300,001. A thrown error returns false, so no fetch happens.
        try {
            val current = System.currentTimeMillis()
            return if (current - lastRequestTime > interval || lastRequestTime == 0L) {
                lastRequestTime = current
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
            return false
        }
    }

    /**
     * 显示页面数据
     */
    fun showData(model: List<NewHotTopicModel>, isNet: Boolean = false) {
        // Posting defers applyData to the view's message queue so views are touched on the UI
        // thread whichever thread calls; isNet defaults to false for the cache path.
        try {
            post { applyData(model, this@HotTopicView, isNet) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    /**
     * 保存数据到本地
     */
    @Synchronized
    fun saveCache(model: List<NewHotTopicModel?>) {
        // Synchronized on this view because handleResult and onRefresh both write the same cache
        // key.
        try {
            CacheManager.getInstance().save("HOT_TOPIC_CACHE", model)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    /**
     * 从本地中读取数据
     */
    private fun registerCacheListener() {
        // Issues one read of HOT_TOPIC_CACHE per call and hands the result to loadCache; the key
        // must match the one saveCache writes.
        try {
            CacheManager.getInstance().read("HOT_TOPIC_CACHE") { data -> loadCache(this@HotTopicView, data) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    /**
     * 获取热门话题
     */
    private fun initData() {
        // Success goes straight to dispatchData; an error is logged and the error view is posted
        // so it is shown on the UI thread.
        try {
            hotTopicModel?.requestHotTopics(object : ModelCallback<List<NewHotTopicModel>?> {
                override fun onSuccess(model: List<NewHotTopicModel>?) {
                    try {
                        dispatchData(this@HotTopicView, model)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView\$initData\$1", e)
                    }
                }

                override fun onError() {
                    try {
                        Logger.getInstance().writeLog("HotTopicLog", "=====getHotTopic Error")
                        post { reloadOnError(this@HotTopicView) }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView\$initData\$1", e)
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }

    /**
     * 处理数据返回后的逻辑
     */
    fun handleResult(model: List<NewHotTopicModel>?) {
        // A list holding exactly one item flagged isOverLimit shows the over-limit view and is
        // neither cached nor displayed. Any other non-empty list, for example two items with the
        // first over limit, is cached and shown with isNet true; a null or empty list is logged
        // and retryLoad is posted.
        try {
            if (ListUtils.isNotEmpty(model)) {
                val overLimit = ListUtils.size(model) == 1 && ListUtils.get(model, 0).isOverLimit
                if (overLimit) {
                    post { showOverLimitView() }
                } else {
                    if (ListUtils.isNotEmpty(model)) {
                        saveCache(model!!)
                    }
                    showData(model!!, true)
                }
            } else {
                Logger.getInstance().writeLog("HotTopicLog", "=====data back is Empty")
                post { retryLoad(this@HotTopicView) }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicView", e)
        }
    }
}

package windinfo.android.brimelin

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lorletec.wfcinfo.update.ZipUpdateUtils
import com.lorletec.wfcinfo.utils.WfcSysUtil
import com.selmetix.base.BaseFragment
import com.selmetix.log.log1.Logger
import com.selmetix.shell.ShellWebView
import app.config.ResourceUtils2
import plugin.PluginCallback
import ui.wui.weight.ScrollStockTabView
import windinfo.android.bussiness.wfc.delegate.WFCShellDelegate

/**
 * Tab 2 of the main screen. The title bar holds two tabs, 0 market and 1 news; the web view below
 * shows the matching page of the local WFCMobile plugin (market.html or news.html). With the
 * argument BUNDLE_KEY_IS_MARKET2NEWS the tab opens on news. A function id handed over by the main
 * screen opens the news tab when the page is next shown.
 */
class MarketFragmentWfc : BaseFragment() {

    @JvmField
    var tabView: ScrollStockTabView? = null
    @JvmField
    var webView: ShellWebView? = null

    /**
     * A function id waiting to be applied; any non-empty id selects the news tab once.
     */
    @JvmField
    var pendingFunctionId: String? = null

    /** Set once the plugin's pages are on disk; until then a tab change loads nothing. */
    private var pluginReady = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            return View.inflate(activity, R.layout.wfc_fragment_market, null)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.MarketFragmentWfc", e)
            return null
        }
    }

    override fun initBlackView() {
        try {
            super.initBlackView()
            view?.background = ResourceUtils2.getDrawable(R.drawable.view_bg_black_color)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.MarketFragmentWfc", e)
        }
    }

    override fun initWhiteView() {
        try {
            super.initWhiteView()
            view?.background = ResourceUtils2.getDrawable(R.drawable.view_bg_white_color)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.MarketFragmentWfc", e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            webView = view?.findViewById(R.id.webview)
            webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            // The pages' bridge calls (the news and research lists, opening an item) go to the WFC delegate, as on the other tabs.
            webView?.let { it.addDelegate(WFCShellDelegate(activity, it)) }
            if (TextUtils.isEmpty(pendingFunctionId)) {
                pendingFunctionId = arguments?.getString("functionId")
            }
            initNavigatorBar()
            val market2News = arguments?.getBoolean("BUNDLE_KEY_IS_MARKET2NEWS", false) ?: false
            if (market2News || !TextUtils.isEmpty(pendingFunctionId)) {
                selectNewsTab()
                pendingFunctionId = null
            }
            ZipUpdateUtils.loadPlugin("WFCMobile", "WFCMobile.zip", "market", object : PluginCallback {
                override fun onReady() {
                    showPageOnUiThread(false)
                }

                override fun onUpdated() {
                    showPageOnUiThread(true)
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.MarketFragmentWfc", e)
        }
    }

    override fun onHiddenChangedEx(hidden: Boolean) {
        try {
            super.onHiddenChangedEx(hidden)
            if (!hidden && !TextUtils.isEmpty(pendingFunctionId)) {
                selectNewsTab()
                pendingFunctionId = null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.MarketFragmentWfc", e)
        }
    }

    private fun initNavigatorBar() {
        try {
            tabView = ScrollStockTabView(activity)
            tabView?.setRainbowType(2)
            // Item order fixes the indices: 0 is the market page, 1 the news page.
            tabView?.setItemSelectListener { _, _ -> showPage(false) }
            tabView?.addItem(listOf(ResourceUtils2.getString(R.string.market), ResourceUtils2.getString(R.string.news_app_name)))
            // Same title width as the other tabs: 5/13 of the screen.
            navigationBar.setTitleView(tabView, ScreenUtils.getScreenWidth() * 5 / 13, SizeUtils.dp2px(30f))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.MarketFragmentWfc", e)
        }
    }

    private fun showPageOnUiThread(clearCache: Boolean) {
        ThreadUtils.runOnUiThread {
            try {
                pluginReady = true
                showPage(clearCache)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.brimelin.MarketFragmentWfc", e)
            }
        }
    }

    /**
     * Loads the selected tab's page from the plugin folder. An updated
     * plugin first clears the web view's cache so the new files are read.
     */
    private fun showPage(clearCache: Boolean) {
        if (!pluginReady) {
            return
        }
        val page = if (tabView?.selectedIndex == 1) "news.html" else "market.html"
        val url = "file://" + WfcSysUtil.getPluginDir() + "WFCMobile/" + page
        if (clearCache) {
            webView?.clearCache(true)
        }
        webView?.loadUrl(url)
    }

    /**
     * Shows the news tab. Before the view exists this does nothing.
     */
    fun selectNewsTab() {
        try {
            tabView?.setIndex(1)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.MarketFragmentWfc", e)
        }
    }

    /**
     * Stores the id for the next time the page is shown; null or empty means none.
     */
    fun setPendingFunctionId(functionId: String?) {
        pendingFunctionId = functionId
    }
}

package com.selmetix.lib.web.hybrid

import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.web.RtcWebFragment
import com.selmetix.lib.web.WebBaseFragment
import hm.WebViewFragment
import weburl.UrlEncoder
import windinfo.android.brimelin.R

/**
 * A screen that shows one of the live module's web (H5) pages, named by getPageName: buildUrl gives
 * the page with its parameters, getLoadUrl the address that is loaded. The page is a WebViewFragment
 * in the container R.id.content of getLayoutResId's layout; a screen that registers native handlers of
 * the page's calls (registerJsBridges) gets the page as an RtcWebFragment, which carries them.
 */
abstract class PeacallHybridActivity : PeacallSimpleActivity() {

    /** The page's name; "" for a screen that gives its whole address in getLoadUrl. */
    open fun getPageName(): String = ""

    open fun buildUrl(): String = UrlEncoder.encode(getPageName())

    open fun getLoadUrl(): String = UrlEncoder.buildUrl(buildUrl())

    open fun getLayoutResId(): Int = R.layout.lib_web_activity_hybrid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        setupTitleAndObservers(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, createPage())
                .commit()
        }
    }

    /** Sets up the screen's own views and observers once its layout is shown, before the page comes. */
    open fun setupTitleAndObservers(savedInstanceState: Bundle?) {
    }

    /** Registers the screen's handlers of the page's calls on fragment; gives the page's arguments. */
    open fun registerJsBridges(fragment: RtcWebFragment, params: Bundle): Bundle = params

    private fun createPage(): Fragment {
        val bridged = RtcWebFragment()
        val args = registerJsBridges(bridged, Bundle().apply { putString("stock_commom_url", getLoadUrl()) })
        if (bridged.handlers.isEmpty()) {
            return WebViewFragment.newInstance(getLoadUrl())
        }
        bridged.arguments = args
        return bridged
    }

    /** The page's web view; null before the page shows. */
    fun getWebView(): WebView? = when (val page = supportFragmentManager.findFragmentById(R.id.content)) {
        is WebBaseFragment -> page.getWebView()
        is WebViewFragment -> page.webView
        else -> null
    }

    /** Whether the page has history to step back into. */
    fun canGoBack(): Boolean = getWebView()?.canGoBack() == true
}

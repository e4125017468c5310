/*
 * Loads a page named by the launching intent in a WebView, collects media links reported by
 * MediaLinkWebViewClient and keeps a numeric detection state in AMTGLinkViewModel. A page start
 * sets state 1 and clears both timers. A page finish arms a 3-second timer that sets 2, and state
 * 2 arms a one-minute timer that sets 4. A detected link sets 3, stores the link and clears the
 * timers. Each non-empty link list shows the link sheet after 500 ms unless one is already
 * attached.
 */
package com.selmetix.peacall.live.amtg.link

import android.graphics.Color
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.viewModels
import logging.Logger2
import com.selmetix.lib.common.base.PeacallSimpleActivity
import res.AnimRes
import res.IdRes2
import res.LayoutRes2
import statusbar.StatusBarHelper

class AMTGLinkActivity: PeacallSimpleActivity(), MediaLinkWebViewClient.MediaLinkCallback {

    private val viewModel by viewModels<AMTGLinkViewModel>()

    private val loadingAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this@AMTGLinkActivity, AnimRes.peacall_lib_ui_dialog_progress_rotate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.lib_live_activity_amtg_link)
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setStatusBarColor(this, Color.WHITE)
        setupWebView()
        loadUrlFromIntent()
    }

    /**
     * Back walks the WebView history first and leaves the activity only once that history is used
     * up.
     */
    override fun shouldInterceptBack(): Boolean {
        val currentWebView = findViewById<WebView>(IdRes2.web_content)
        if (currentWebView != null && currentWebView.canGoBack()) {
            currentWebView.goBack()
            return true
        }
        return super.shouldInterceptBack()
    }

    private fun setupWebView() {
        findViewById<WebView>(IdRes2.web_content)?.apply {
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            isNestedScrollingEnabled = false
            overScrollMode = WebView.OVER_SCROLL_ALWAYS
            // Scripts and DOM storage are on for script-driven pages. General file access is
            // allowed, but pages from file URLs cannot read other files or origins because both
            // file-URL flags are off.
            with(settings) {
                defaultTextEncodingName = "UTF-8"
                domStorageEnabled = true
                databaseEnabled = true
                javaScriptEnabled = true
                allowFileAccess = true
                useWideViewPort = true
                loadWithOverviewMode = true
                loadsImagesAutomatically = true
                blockNetworkImage = false
                blockNetworkLoads = false
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                cacheMode = WebSettings.LOAD_DEFAULT
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
            }

            webViewClient = MediaLinkWebViewClient(this@AMTGLinkActivity)
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    runOnUiThread { viewModel.updateTitle(title) }
                }
            }
        }

        // A null list is ignored and an empty list shows no sheet.
        viewModel.linkList().observe(this) {
            if (it != null) {
                handleLinks(it)
            }
            if (!it.isNullOrEmpty()) {
                postDelayed(Runnable { showLinkSheetIfAbsent() }, 500L)
            }
        }
        viewModel.state().observe(this) {
            // 3 is set once a link is found, 2 by the load timeout
            when (it) {
                3 -> {
                    removeCallback(timeoutRunnable)
                    removeCallback(detectFailTimeoutRunnable)
                }
                // Clearing the fail timer before posting keeps only one pending, so each new state
                // 2 restarts the one-minute wait for state 4 instead of stacking timers.
                2 -> {
                    removeCallback(timeoutRunnable)
                    removeCallback(detectFailTimeoutRunnable)
                    postDelayed(detectFailTimeoutRunnable, 1 * 60 * 1000L)
                }
            }
        }
        viewModel.title().observe(this) {
        }
    }

    fun handleLinks(linkList: List<String>) {
        val currentUrl = viewModel.title().value
    }

    val currentUrl: String?
        get() = findViewById<WebView>(IdRes2.web_content)?.url

    /**
     * Runs on every page start, so each navigation drops the previous page's timers and returns to
     * state 1.
     */
    override fun onPageStarted2() {
        runOnUiThread {
            handleLinkNotFound()
        }
    }

    private fun handleLinkNotFound() {
        removeCallback(timeoutRunnable)
        removeCallback(detectFailTimeoutRunnable)
        viewModel.setState(1)
    }

    override fun onMediaDetected(link: String) {
        runOnUiThread {
            handleLinkReceived(link)
        }
    }

    /**
     * Cancelling the 3-second timeout before setting state 3 stops a pending timeout from
     * replacing the found state with 2. The state-3 observer then clears the fail timer.
     */
    private fun handleLinkReceived(link: String) {
        removeCallback(timeoutRunnable)
        viewModel.setState(3)
        viewModel.addLink(link)
    }

    override fun onPageFinished2() {
        postDelayed(timeoutRunnable, 3000L)
    }

    /**
     * Lazy keeps one Runnable instance, so the object removed by removeCallback matches the one
     * that was posted.
     */
    private val timeoutRunnable: Runnable by lazy {
        Runnable {
            viewModel.setState(2)
        }
    }

    private val detectFailTimeoutRunnable: Runnable by lazy {
        Runnable {
            viewModel.setState(4)
        }
    }

    /**
     * With no extra, nothing loads. The extra is URL-decoded once, so "a%20b" becomes "a b";
     * encodedUrl holds the decoded text.
     */
    private fun loadUrlFromIntent() {
        intent?.getStringExtra("stock_commom_url")?.let {

            Logger2.debug(TAG, "Start load url before decode: $it")
            val encodedUrl = java.net.URLDecoder.decode(it, "UTF-8")
            Logger2.debug(TAG, "Start load url after decode: $encodedUrl")
            findViewById<WebView>(IdRes2.web_content)?.loadUrl(encodedUrl)
        }
    }

    /**
     * Only a fragment whose tag starts with ActionSheetStack counts as an open sheet; any other
     * fragment does not block a new AMTGSheetLinkDetected.
     */
    private fun showLinkSheetIfAbsent() {
        val fragsttack = supportFragmentManager.fragments.find {
            it.tag?.startsWith("ActionSheetStack") == true
        }
        if (null == fragsttack) {
            AMTGSheetLinkDetected().show(supportFragmentManager)
        }
    }

    companion object {
        private const val TAG = "AMTG/AMTGLinkActivity"
    }
}

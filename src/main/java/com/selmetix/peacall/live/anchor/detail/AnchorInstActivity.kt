/*
 * Shows an anchor's detail page, or an error page when the intent carries no valid anchorId. It
 * wires the view model, adds the top and bottom fragments, and renders the anchor's rich-text
 * detail in a WebView. That WebView only measures: the page script reports its height through
 * HeightBridge, the WebView is hidden, and the height goes to the view model. An app bar listener
 * swaps the title between the default title and the anchor name once the user scrolls past a 44dp
 * threshold. Share actions open share sheets and record tracking events.
 */
package com.selmetix.peacall.live.anchor.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.activity.viewModels
import androidx.core.os.bundleOf

import base.config.RtcConfig

import logging.Logger
import richtext.ContentCodec

import com.blankj.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.selmetix.lib.active.share.SimpleShareSheet
import com.selmetix.lib.common.base.PErrorFragment
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.pui.TitleBar
import com.selmetix.peacall.live.anchor.api.data.AnchorData
import com.selmetix.peacall.live.anchor.share.InstitutionPosterShareSheet

import res.R

import tracking.EventTracker
import tracking.PageSource

import kotlin.math.abs
import kotlin.math.ceil

class AnchorInstActivity : PeacallSimpleActivity(), SimpleShareSheet.ShareListener, PageSource {

    private val viewModel: AnchorDetailViewModel by viewModels()

    private val anchorId: Int by lazy {
        // A missing intent or missing extra both yield 0, which onCreate treats as invalid.
        intent?.getIntExtra("anchorId", 0) ?: 0
    }

    // scroll distance after which the title bar shows the anchor name
    private val topTriggerScrollOffset: Int by lazy {
        SizeUtils.dp2px(44f)
    }

    /**
     * Tracks which title is shown, so the listener updates the title only when the threshold is
     * crossed, not on every offset.
     */
    private var titleVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_live_activity_anchor_detail)
        // Zero or negative ids skip the network entirely.
        if (anchorId <= 0) {
            //id不对就别请求接口了，直接出错页面
            window.decorView.apply {
                systemUiVisibility =
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            findViewById<View>(R.id.top_bg)?.visibility = View.GONE
            // After recreation the fragment manager restores the error fragment, so adding it
            // again would stack a second copy.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(
                    android.R.id.content, PErrorFragment.newInstance(
                        getString(R.string.lib_live_anchor_not_exist),
                        R.drawable.icon_invalid,
                        getString(R.string.lib_live_host_detail_title)
                    )
                )
                .commit()
        } else {
            // This must come before initData, because loadAnchor reads viewModel.anchorId.
            viewModel.anchorId = anchorId
            initSystemBars()
            initView()
            initData()
        }

    }

    private fun showShareSheet() {
        // Does nothing until the anchor data has loaded.
        viewModel.anchorData.value?.let {
            val share = SimpleShareSheet.createWithPoster(
                it.anchorName,
                it.anchorIntroduction,
                RtcConfig.cdnImageUrl(it.anchorIconId),
                it.wechatShareUrl, true
            )
            share.setListener(this)
            share.show(supportFragmentManager)
        }

    }

    private fun initData() {
        // The observer is registered before loading, so the first result is rendered.
        viewModel.anchorData.observe(this) { it.renderAnchor() }
        viewModel.loadAnchor()
    }

    /**
     * Null data renders nothing.
     */
    private fun AnchorData?.renderAnchor() {
        if (this != null) {
            if (!anchorDetail.isNullOrEmpty()) {
                val webData = ContentCodec.toHtml(anchorDetail)
                findViewById<WebView>(R.id.fake_web)?.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null)
            } else {
                // With no detail text, no height is ever reported, so webHeight stays 0.
                findViewById<WebView>(R.id.fake_web)?.visibility = View.GONE
            }
            // An anchor marked cancelled gets no share button.
            if (!isCancelled) {
                findViewById<TitleBar>(R.id.anchor_detail_title)?.setRightImage(
                    R.drawable.anchor_more_black
                ) {
                    showShareSheet()
                    EventTracker.track("922603190218", mutableMapOf("Page" to "主播-分享"))
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        // A recreated screen gets both fragments back from the fragment manager.
        if (supportFragmentManager.findFragmentByTag(TagTop) == null) supportFragmentManager.beginTransaction()
            .add(R.id.anchor_bottom_content, AnchorDetailBottomFragment().also {
                it.arguments = bundleOf("anchorId" to anchorId)
            }, TagBottom)
            .add(R.id.anchor_top_content, AnchorDetailTopFragment().also {
                it.arguments = bundleOf("anchorId" to anchorId)
            }, TagTop)
            .commit()

        findViewById<WebView>(R.id.fake_web)?.also {
            it.settings.textZoom = 100
            it.settings.useWideViewPort = true
            it.settings.javaScriptEnabled = true
            it.settings.loadWithOverviewMode = true
            it.settings.defaultTextEncodingName = "UTF-8"
            // Exposes HeightBridge to page scripts under the name "stub".
            it.addJavascriptInterface(HeightBridge(), "stub")
            it.isHorizontalScrollBarEnabled = false //取消HorizontalScrollBar
            it.isVerticalScrollBarEnabled = false //取消VerticalScrollBar
        }
        findViewById<AppBarLayout>(R.id.appbar_layout)?.also { barLayout ->
            barLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (abs(verticalOffset) >= topTriggerScrollOffset) {
                    if (!titleVisible) {
                        titleVisible = true
                        // titleVisible turns true even when no data has loaded, so the name
                        // appears only on a later crossing.
                        viewModel.anchorData.value?.let {
                            findViewById<TitleBar>(R.id.anchor_detail_title)?.setTitle(it.anchorName)
                        }
                    }
                } else {
                    if (titleVisible) {
                        titleVisible = false
                        findViewById<TitleBar>(R.id.anchor_detail_title)?.setTitle(getString(R.string.lib_live_host_detail_title))
                    }
                }
            })
        }

    }


    /**
     * Hands the activity's view model to the base class.
     */
    override fun createViewModel() = viewModel

    /**
     * WebView calls JavascriptInterface methods off the UI thread, so the view work is posted with
     * runOnUiThread.
     */
    inner class HeightBridge {
        @JavascriptInterface
        fun getContentHeight(height: String) {
            Logger.debug("height: $height")
            runOnUiThread {
                val webHeight = findViewById<WebView>(R.id.fake_web)?.contentHeight
                Logger.debug("fake web viewHeight: ${findViewById<WebView>(R.id.fake_web)?.height} contentHeight:$webHeight")
                // Once its height is known, the measuring WebView is hidden.
                findViewById<WebView>(R.id.fake_web)?.visibility = View.GONE
                viewModel.setWebHeight(SizeUtils.dp2px(ceil(height.toDouble() + 15).toFloat()))
            }
        }
    }

    override fun onShare(shareType: Int) {
        // Types 1 to 3 are only tracked, type 4 opens the poster sheet, and any other type is
        // ignored.
        when (shareType) {
            1 -> {
                EventTracker.track("922603190294", mutableMapOf("Page" to "主播-分享-微信好友"))
            }

            2 -> {
                EventTracker.track("922603190295", mutableMapOf("Page" to "主播-分享-朋友圈"))
            }

            3 -> {
                EventTracker.track("922603190296", mutableMapOf("Page" to "主播-分享-复制链接"))
            }

            4 -> {
                InstitutionPosterShareSheet().show(supportFragmentManager)
            }
        }
    }

    override fun getPageName() = "3C-HostPage"
    override fun getPageExtra() = ""


    companion object {
        /**
         * These tags let initView find the fragments again after recreation.
         */
        const val TagTop = "anchor_top"
        const val TagBottom = "anchor_bottom"
    }
}

/*
 * Hosts an H5 page in a content sheet and links it to the player and the sheet. attachContent
 * builds the page URL from the content path, the stored expand flag, the string query arguments
 * and parameters chosen per path. It then adds an RtcWebFragment with four JS handlers.
 * Native-to-page messages go through evaluateJs, which calls window functions with a JSON string.
 * Page-to-native handlers are mostly posted through handle, then seek the player, close or expand
 * the sheet, or open a stock link. onDestroyView removes the progress callback and the web
 * listener.
 */
package com.selmetix.peacall.live.detail.hybrid

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import logging.Logger2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.util.LanguageUtils
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.superplayer.model.SuperPlayer
import com.selmetix.lib.web.RtcWebFragment
import com.selmetix.lib.web.WebListener
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel
import resource.IdRes2
import resource.LayoutRes2
import weburl.UrlEncoder
import jsbridge.JsCallback
import ui.highlight.TagGroup
import router.LiveRouter
import utils.SpHelper
import events.ExpendChangeEvent

class LiveContentHybridFragment : LiveContentSheetFragment(), SuperPlayer.PlayProgressCallback, WebListener {

    /**
     * Found lazily in evaluateJs. While the lookup gives null, scripts are dropped and the lookup
     * is tried again on the next call.
     */
    private var webView: WebView? = null

    private val subtitleViewModel by activityViewModels<SubtitleSearchViewModel>()

    /**
     * Holds the last language put in the URL or sent to the page, so onSubtitleChanged can skip
     * repeats.
     */
    private var subtitleLanguage = ""

    override fun getLayoutResId(): Int {
        return LayoutRes2.lib_live_sheet_live_hybrid_content
    }

    /**
     * 构建内容URL（公共参数）
     */
    private fun buildContentUrl(base: String): String {
        val url = StringBuilder(base)

        // 追加展开状态
        val expanded = SpHelper.getInstance().getBoolean(KEY_EXPEND, true)
        // The stored flag defaults to true, so a fresh install sends expanded=1.
        url.append("&expanded=${if (expanded) 1 else 0}")

        // 追加自定义查询参数
        arguments?.getBundle(ARG_QUERY)?.let { queryBundle ->
            queryBundle.keySet().forEach { key ->
                queryBundle.getString(key)?.let { value ->
                    url.append("&$key=$value")
                }
            }
        }

        // 根据 contentPath 追加特定参数
        val contentPath = getContentPath() ?: return url.toString()
        when (contentPath) {
            CONTENT_PATH_AI_SUBTITLES,
            CONTENT_PATH_AI_SUBTITLES_AMTG,
            CONTENT_PATH_AI_SUBTITLES_AVI -> {
                // 追加语言参数
                val (currentSubtitle , innerContentLang ) = subtitleViewModel.run {
                    // This also stores the language, so the observer's first delivery of the same
                    // subtitle sends nothing.
                    subtitleLanguage = resolveSubtitleLang(subtitleViewModel.getSttSubtitle().value)
                    // The fallback order is the handle's content language, then en or cn by the
                    // app language.
                    subtitleLanguage to (handle?.getContentLanguage() ?: if (LanguageUtils.isEnglish()) LANG_EN else LANG_CN )
                }
                url.append("&subtitleLang=$currentSubtitle&innerContentLang=$innerContentLang")
            }

            CONTENT_PATH_AI_DATA_AMTG,
            CONTENT_PATH_AI_READER_AMTG,
            CONTENT_PATH_AI_DATA_AVI,
            CONTENT_PATH_AI_READER_AVI -> {
                // 追加语言参数
                val innerContentLang = handle?.getContentLanguage() ?: if (LanguageUtils.isEnglish()) LANG_EN else LANG_CN
                url.append("&innerContentLang=$innerContentLang")
            }

            // The start date is added only if every link in the room-info chain is non-null.
            CONTENT_PATH_AI_DATA -> {
                // 追加直播开始日期
                handle?.getRoomInfo()?.liveMeta?.liveInfo?.startTime?.let { startTime ->
                    val startDate = android.text.format.DateFormat.format("yyyy-MM-dd", startTime).toString()
                    url.append("&startTime=$startDate")
                }
            }
        }

        return url.toString()
    }

    /**
     * 根据字幕 TagGroup 解析语言代码
     */
    private fun resolveSubtitleLang(subtitle: TagGroup?): String {
        // For example, "ENG" gives en, "CHN" gives cn and "ja" is passed as it is. A null or empty
        // title uses the content-language fallback.
        return when {
            subtitle == null || subtitle.title.isNullOrEmpty() -> handle?.getContentLanguage() ?: if (LanguageUtils.isEnglish()) LANG_EN else LANG_CN
            subtitle.title == "ENG" -> LANG_EN
            subtitle.title == "CHN" -> LANG_CN
            else -> subtitle.title
        }
    }

    /**
     * 绑定 WebView 内容区域
     */
    override fun attachContent(containerId: Int) {
        val fragment = RtcWebFragment().apply {
            // 获取 URL
            val path = getContentPath()
            // A null path is encoded as an empty string, and the parameters are appended after the
            // encoded path.
            val encodeUrl = UrlEncoder.encode(path.orEmpty())
            val contentUrl = buildContentUrl(encodeUrl)

            arguments = Bundle().apply {
                putString("stock_commom_url", contentUrl)
                putString("h5_module", path)
                putBoolean("local_main_page", true)
                putBoolean("first_load", true)
                putInt("web_background", Color.parseColor("#FFF8F8F8"))
            }

            addJsHandler(JS_METHOD_SEND_PLAYER_PROGRESS, sendPlayerProgressHandler)
            addJsHandler(JS_METHOD_OPEN_DATA_TAGS, openDataTagsHandler)
            addJsHandler(JS_METHOD_EXPAND_TAB_CONTENT, expandTabContentHandler)
            addJsHandler(JS_METHOD_CLOSE_TAB_CONTENT, closeTabContentHandler)

            // The listener is needed for onPageFinished. onDestroyView removes it.
            addListener(this@LiveContentHybridFragment)
        }

        // evaluateJs and onDestroyView find the fragment again by the "web_content" tag.
        childFragmentManager.beginTransaction()
            .replace(containerId, fragment, "web_content")
            .commit()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        attachContent(IdRes2.sheet_content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is paired with removePlayProgressCallback in onDestroyView.
        handle?.addPlayProgressCallback(this@LiveContentHybridFragment)

        // 字幕内容才订阅字幕变化
        when (getContentPath()) {
            // Only these two paths follow subtitle changes. AISubTitlesAMTG gets its language only
            // from the URL.
            CONTENT_PATH_AI_SUBTITLES, CONTENT_PATH_AI_SUBTITLES_AVI -> {
                // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
                subtitleViewModel.getSttSubtitle().observe(viewLifecycleOwner) { onSubtitleChanged(it) }
            }
        }
    }

    /**
     * 字幕切换回调
     */
    private fun onSubtitleChanged(subtitle: TagGroup?) {
        val language = resolveSubtitleLang(subtitle)
        if (subtitleLanguage == language) return
        subtitleLanguage = language
        JSONObject().apply {
            put("subtitleLanguage", subtitleLanguage)
        }.let {
            // The JSON is passed inside single quotes, so the page receives it as a string.
            evaluateJs("javascript:window.sendSubtitleLanguage('${it.toJSONString()}')")
        }
    }

    override fun onReady() {
        super.onReady()
        JSONObject().apply {
            // When ready, the page is sent playerState 0.
            put("playerState", 0)
        }.let {
            evaluateJs("javascript:window.sendPlayerState('${it.toJSONString()}')")
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // 恢复 sheet 展开状态
        handle?.post { restoreExpandState() }
    }

    @Receiver(threadType = ThreadType.MAIN)
    override fun onReceiveExpendChangeEvent(e: ExpendChangeEvent) {
        super.onReceiveExpendChangeEvent(e)
        // 其他内容的展开状态变化时同步给 H5
        if (e.contentPath !=getContentPath()){
            if (e.expanded) {
                notifyExpandState(true)
            } else {
                notifyExpandState(false)
            }
        }
    }

    /**
     * 通知 H5 展开状态变化
     */
    private fun notifyExpandState(expand: Boolean) {
        JSONObject().apply {
            put("expandState", expand)
        }.let {
            evaluateJs("javascript:window.postTabContentExpandState('${it.toJSONString()}')")
        }
    }

    /**
     * 关闭当前内容面板
     */
    private fun closeContentSheet(){
        animateQuit()
    }

    /** JS 回调：打开 data 标签 */
    private fun handleOpenDataTags(params: Array<out Any?>?) {
        // The first parameter must be a JSON string, or nothing happens. finType is matched
        // case-insensitively, so "STOCK_A" passes.
        JSON.parseObject(params?.firstOrNull() as? String ?: return).let { data ->
            // 只处理 stock 类型
            val finType = data.getString("finType") ?: return
            if (!finType.startsWith("stock", true)) return
            // 获取股票代码
            val windCode = data.getString("windCode") ?: return
            // 打开 top 页面
            activity?.let { activity ->
                Bundle().also {
                    // The stock code is handed to goTopLink in a bundle.
                    it.putString("link_type", "11")
                    it.putString("link_wind_code", windCode)
                }.let { bundle ->
                    LiveRouter.getInstance().getLinkHandler().goTopLink(activity, bundle)
                }
            }
        }
    }

    private val sendPlayerProgressHandler = JsCallback { params -> handleSendPlayerProgress(params) }

    private val openDataTagsHandler = JsCallback { params -> handleOpenDataTags(params) }

    private val closeTabContentHandler = JsCallback { params -> handleCloseTabContent(params) }

    private val expandTabContentHandler = JsCallback { params -> handleExpandTabContent(params) }

    /** JS 回调：关闭底部内容 */
    private fun handleCloseTabContent(params: Array<out Any?>?) {
        // The parameters are ignored; the close is posted through handle.
        handle?.post { closeContentSheet() }
    }

    /** JS 回调：展开底部内容 */
    private fun handleExpandTabContent(params: Array<out Any?>?) {
        val json = params?.firstOrNull() as? String ?: return
        val expandData = JSON.parseObject(json)
        // getBooleanValue gives false when the key is missing, so a missing flag leads to
        // requestAnimateToParentHeight.
        val hasExpanded = expandData.getBooleanValue("hasExpanded")
        if (hasExpanded) {
            requestAnimateExpand()
        } else if (!hasExpanded) {
            requestAnimateToParentHeight()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handle?.removePlayProgressCallback(this)
        // The listener is found again by tag and removed.
        val web = childFragmentManager.findFragmentByTag("web_content") as? RtcWebFragment
        web?.removeListener(this@LiveContentHybridFragment)
    }

    /** JS 回调：发送播放进度 */
    private fun handleSendPlayerProgress(params: Array<out Any?>?) {
        handle?.post { reportPlayerProgress(params) }
    }

    /** 按 H5 传回的时间调整播放进度 */
    private fun reportPlayerProgress(params: Array<out Any?>?) {
        val json = params?.firstOrNull() as? String ?: return
        val data = JSON.parseObject(json)
        // A missing or unparseable currentTime ends the call.
        val currentTime = data.getLong("currentTime") ?: return
        Logger2.log("onNotifyPlayerProgress: $currentTime")
        if (currentTime >= 0) {
            // Negative times are ignored. Otherwise 1000 is added, so 5000 from the page seeks to
            // 6000.
            handle?.seekTo(currentTime + 1000)
        }
    }

    /** 恢复 sheet 展开状态 */
    private fun restoreExpandState() {
        // Uses the same key and default as buildContentUrl.
        val expanded = SpHelper.getInstance().getBoolean(KEY_EXPEND, true)
        notifyExpandState(expanded)
    }

    /** 播放器进度回调 */
    override fun onPlayProgress(currentTime: Long, totalTime: Long) {
        // Progress goes only to the reader and subtitle pages; data pages receive none.
        when (getContentPath()) {
            CONTENT_PATH_AI_READER,
            CONTENT_PATH_AI_READER_AVI,
            CONTENT_PATH_AI_READER_AMTG,
            CONTENT_PATH_AI_SUBTITLES,
            CONTENT_PATH_AI_SUBTITLES_AMTG,
            CONTENT_PATH_AI_SUBTITLES_AVI -> {
                val info = JSONObject().apply { put("currentTime", currentTime) }
                evaluateJs("javascript:window.sendPlayerCurrentTimeToWeb('${info.toJSONString()}')")
            }
        }
    }

    /** 抽屉收起 */
    override fun onSheetCollapsed() {
        super.onSheetCollapsed()
        // After the superclass handles it, the page is told the sheet is collapsed.
        notifyExpandState(false)
    }

    /** 抽屉展开 */
    override fun onSheetExpanded() {
        super.onSheetExpanded()
        // After the superclass handles it, the page is told the sheet is expanded.
        notifyExpandState(true)
    }

    private fun evaluateJs(js: String) {
        if (webView == null) {
            webView = (childFragmentManager.findFragmentByTag("web_content") as? RtcWebFragment)?.getWebView()
        }
        webView?.loadUrl(js)
    }

    /**
     * The path constants are compared with getContentPath() and with
     * ExpendChangeEvent.contentPath.
     */
    companion object {
        const val CONTENT_PATH_AI_READER = "aireader"
        const val CONTENT_PATH_AI_SUBTITLES = "AISubTitles"
        const val CONTENT_PATH_AI_SUBTITLES_AMTG = "AISubTitlesAMTG"
        const val CONTENT_PATH_AI_READER_AMTG = "AIReaderAMTG"
        const val CONTENT_PATH_AI_DATA_AMTG = "AIDataAMTG"
        const val CONTENT_PATH_AI_DATA = "AIData"
        const val CONTENT_PATH_AI_SUBTITLES_AVI = "AISubTitlesAvi"
        const val CONTENT_PATH_AI_DATA_AVI = "AIDataAvi"
        const val CONTENT_PATH_AI_READER_AVI = "AIReaderAvi"
        const val KEY_EXPEND = "sheet_state_expend"
        /**
         * This argument holds a Bundle whose String entries become URL query parameters.
         */
        const val ARG_QUERY = "live_content_hybrid_query"
        const val LANG_CN = "cn"
        const val LANG_EN = "en"
        const val JS_METHOD_SEND_PLAYER_PROGRESS = "sendPlayerProgress"
        const val JS_METHOD_OPEN_DATA_TAGS = "openDataTags"
        const val JS_METHOD_EXPAND_TAB_CONTENT = "liveOnExpandTabContent"
        const val JS_METHOD_CLOSE_TAB_CONTENT = "liveOnCloseTabContent"
    }
}

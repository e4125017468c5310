/*
 * Serves a bound WebView's requests from local sources and watches for blank pages.
 * shouldInterceptRequest handles each request in turn. Matching HTML pages are fetched with OkHttp
 * or taken from H5Cache, and get the JavaScript hook injected. Local file HTML is read from disk
 * or assets, and CSS, JS and image URLs are downloaded through Glide's disk cache. The console
 * callback, checkJsErrors and checkPageContent all feed onWhiteScreenDetected, which counts
 * failures per URL, clears that page's HTML and resource caches and schedules a reload through the
 * weakly held WebView. URLs that reach the blacklist threshold skip HTML and resource caching
 * until removed.
 */
package com.selmetix.shell.h5hook

import android.text.TextUtils
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.FileIOUtils
import com.bumptech.glide.Glide
import com.selmetix.log.activelog.ActiveLogger
import com.selmetix.log.log1.LogHelper
import com.selmetix.shell.ShellInit
import com.selmetix.shell.h5hook.cache.H5Cache
import com.selmetix.shell.h5hook.cache.RequestCacheObject
import com.selmetix.sky.api.SkyInitApi
import loader.MessageParser
import app.config.NumberUtils2
import app.config.ResourceStrings
import app.config.ThreadUtil
import app.http2.HttpClientHolder
import signature.CacheKey
import app.AppContextHolder
import okhttp3.Request
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds a single WebView reference and one set of per-page fields, so binding a second WebView
 * replaces the first for retries and would mix the error counts and page URL of both.
 */
class H5HookClient {

    /**
     * Replaced on every bindingHookClient call; shouldInterceptRequest writes the host of each
     * intercepted HTML page into it.
     */
    var hookJavascriptInterface: H5HookJavascriptInterface? = null
    private var mainUrl: String? = null

    /**
     * Weak so that this client does not keep a destroyed WebView alive; once it is cleared,
     * onWhiteScreenDetected posts no retry and retryLoadPage only logs.
     */
    private var webViewRef: WeakReference<WebView>? = null

    /**
     * Nothing in this class assigns it. While it is null or empty, resources are not recorded, the
     * blacklist check never matches and retryLoadPage logs a failure instead of reloading.
     */
    internal var currentLoadingHtmlUrl: String? = null

    /**
     * Suffix to MIME subtype table for getMimeType, checked in order with case-insensitive
     * endsWith, so "GIF" also matches ".gif" and the first hit wins.
     */
    private val pictureTypes = arrayListOf(
        Pair("png", "png"),
        Pair("jpg", "jpg"),
        Pair("jpeg", "jpeg"),
        Pair("bmp", "bmp"),
        Pair("ico", "x-icon"),
        Pair("webp", ""),
        Pair("x-icon", "x-icon"),
        Pair("vnd.microsoft.icon", "vnd.microsoft.icon"),
        Pair("GIF", "gif")
    )

    /**
     * The console callback counts an error only within JS_ERROR_WINDOW_TIME of this value; while
     * it stays 0, the difference is far above 5000 ms and no console error is counted.
     */
    internal var pageLoadStartTime: Long = 0
    /**
     * This class only increments it; both the console callback and checkJsErrors compare it to
     * MAX_JS_ERROR_COUNT, and onWhiteScreenDetected copies it into the URL's record.
     */
    internal var jsErrorCount: Int = 0

    companion object {
        /**
         * 30 days in milliseconds (2,592,000,000); dividing the clock by it gives the bucket
         * number used in the Glide signature.
         */
        private const val ONE_MONTH = 30 * 24 * 60 * 60 * 1000L

        /**
         * In this class, WHITE_SCREEN_TIMEOUT and CONTENT_CHECK_DELAY appear only in
         * getWhiteScreenConfig and getWhiteScreenStatistics.
         */
        private const val WHITE_SCREEN_TIMEOUT = 6000L

        private const val CONTENT_CHECK_DELAY = 3000L

        /**
         * A body.innerHTML length below this many characters counts as a blank page in
         * checkPageContent.
         */
        private const val MIN_CONTENT_LENGTH = 100

        /**
         * Reloads allowed before a URL's retry counter is dropped; onWhiteScreenDetected shows how
         * the counter cycles.
         */
        private const val MAX_RETRY_COUNT = 1

        private const val MAX_JS_ERROR_COUNT = 5

        private const val JS_ERROR_WINDOW_TIME = 5000L

        /**
         * whiteScreenCount at which isUrlInBlacklist turns true, which disables HTML and resource
         * caching for that page.
         */
        private const val BLACKLIST_THRESHOLD = 3
    }

    /**
     * Keyed by page URL: white-screen counters and the resource URLs requested while that page was
     * loading. Entries are created on demand and never removed by this class.
     */
    private val urlCacheInfoMap = ConcurrentHashMap<String, UrlCacheInfo>()

    /**
     * URL to white-screen count, mirrored from UrlCacheInfo.whiteScreenCount on each detection;
     * isUrlInBlacklist compares it to BLACKLIST_THRESHOLD.
     */
    private val whiteScreenBlacklist = ConcurrentHashMap<String, Int>()

    /**
     * URL to number of reloads already scheduled for it.
     */
    private val retryCountMap = ConcurrentHashMap<String, Int>()

    /**
     * Counts ERROR-level console messages from the current page and triggers white-screen handling
     * when there are too many early ones.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let {
                if (it.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    // Example: with the load starting at t=0, errors at 1, 2, 3, 4 and 4.5 s bring
                    // the count to 5, so the fifth triggers detection; an error at 5.2 s is
                    // ignored. The count is not reset here, so each further counted error triggers
                    // detection again.
                    if (System.currentTimeMillis() - pageLoadStartTime <= JS_ERROR_WINDOW_TIME) {
                        jsErrorCount++

                        ActiveLogger.log(
                            category = "WebView",
                            step = " h5 hook JS错误",
                            phase = "url=$currentLoadingHtmlUrl, error=${it.message()}, count=$jsErrorCount"
                        )

                        if (jsErrorCount >= MAX_JS_ERROR_COUNT) {
                            currentLoadingHtmlUrl?.let { url ->
                                ActiveLogger.log(
                                    category = "WebView",
                                    step = " h5 hook JS错误过多，触发白屏检测",
                                    phase = "url=$url, count=$jsErrorCount"
                                )
                                onWhiteScreenDetected(url, "JS错误过多(${jsErrorCount} 个)")
                            }
                        }
                    }
                }
            }
            // Returns the base class result, so the message is not reported as handled by this
            // override.
            return super.onConsoleMessage(consoleMessage)
        }
    }

    /**
     * H5HookWebViewClient receives this instance and can therefore reach its internal members such
     * as checkPageContent and currentLoadingHtmlUrl.
     */
    private val webViewClient: WebViewClient = H5HookWebViewClient(this)

    /**
     * Returns the live record, not a copy, so callers see later updates to it.
     */
    fun getUrlCacheInfo(url: String): UrlCacheInfo? {
        return urlCacheInfoMap[url]
    }

    fun getRetryCountMapSize(): Int {
        return retryCountMap.size
    }

    /**
     * Shared sink for all three detectors: updates the counters, mirrors the count into the
     * blacklist, clears caches, then schedules at most one reload. Example for one URL: the first
     * detection sets its retry count to 1 and reloads after 500 ms. The second finds 1, logs the
     * limit and removes the entry. The third starts again from 0 and reloads, while its count of 3
     * also blacklists the URL.
     */
    internal fun onWhiteScreenDetected(url: String, reason: String) {
        ActiveLogger.log(
            category = "WebView",
            step = " h5 hook 检测到白屏",
            phase = "url=$url, reason=$reason"
        )

        // Creates the record if the page never had a resource recorded.
        val cacheInfo = urlCacheInfoMap.getOrPut(url) { UrlCacheInfo(url) }

        cacheInfo.whiteScreenCount++
        cacheInfo.lastWhiteScreenTime = System.currentTimeMillis()
        cacheInfo.lastWhiteScreenReason = reason
        // Stores the page-wide JS error count at this moment, not a count of errors tied to this
        // URL.
        cacheInfo.jsErrorCount = jsErrorCount

        cacheInfo.whiteScreenReasons[reason] = (cacheInfo.whiteScreenReasons[reason] ?: 0) + 1

        // The blacklist value is the total number of detections, so the third detection of a URL
        // crosses BLACKLIST_THRESHOLD.
        whiteScreenBlacklist[url] = cacheInfo.whiteScreenCount

        ActiveLogger.log(
            category = "WebView",
            step = " h5 hook 白屏统计",
            phase = "url=$url, 总次数=${cacheInfo.whiteScreenCount}, 原因=$reason, JS错误=$jsErrorCount"
        )

        // Clearing before the reload makes the retry fetch the HTML and recorded resources again
        // instead of serving the same cached copies.
        clearUrlCache(url)

        val retryCount = retryCountMap[url] ?: 0
        if (retryCount < MAX_RETRY_COUNT) {
            retryCountMap[url] = retryCount + 1
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook 准备重试",
                phase = "url=$url, retryCount=${retryCount + 1}"
            )

            // If the WebView is gone, nothing is posted, but the retry counter stays incremented.
            webViewRef?.get()?.postDelayed(
                {
                    retryLoadPage()
                },
                500
            )
        } else {
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook 重试次数已达上限",
                phase = "url=$url"
            )
            // Removing the entry rather than keeping it at the limit lets the next detection of
            // this URL schedule a reload again.
            retryCountMap.remove(url)
        }
    }

    /**
     * A second check of the same threshold, using whatever the console callback has counted so
     * far. Unlike the callback, it ignores the time window. If the count was already at the limit
     * when the callback fired, the same errors trigger detection again here.
     */
    internal fun checkJsErrors(url: String) {
        try {
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook JS错误统计",
                phase = "url=$url, count=$jsErrorCount"
            )

            if (jsErrorCount >= MAX_JS_ERROR_COUNT) {
                ActiveLogger.log(
                    category = "WebView",
                    step = " h5 hook 页面完成时JS错误过多",
                    phase = "url=$url, count=$jsErrorCount"
                )
                onWhiteScreenDetected(url, "JS错误过多(${jsErrorCount} 个)")
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook JS错误检测失败",
                phase = e.stackTraceToString()
            )
        }
    }

    /**
     * evaluateJavascript is asynchronous and passes the result as a JSON-encoded string. A length
     * of 57 arrives as "57", parses to 57 and, being below 100, is reported as blank. If the
     * script fails, for example with no body, the result does not parse, the length becomes 0 and
     * the page also counts as blank.
     */
    internal fun checkPageContent(webView: WebView?, url: String) {
        webView?.evaluateJavascript(
            "document.body.innerHTML.length"
        ) { result ->
            try {
                val length = result?.toIntOrNull() ?: 0

                ActiveLogger.log(
                    category = "WebView",
                    step = " h5 hook 页面内容长度检测",
                    phase = "url=$url, length=$length"
                )

                if (length < MIN_CONTENT_LENGTH) {
                    ActiveLogger.log(
                        category = "WebView",
                        step = " h5 hook 页面内容过少，疑似白屏",
                        phase = "url=$url"
                    )
                    onWhiteScreenDetected(url, "内容过少")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                ActiveLogger.log(
                    category = "WebView",
                    step = " h5 hook 内容检测失败",
                    phase = e.stackTraceToString()
                )
            }
        }
    }

    /**
     * Serves CSS, JS and image URLs from Glide's disk cache, downloading them on a miss. Returns
     * null whenever the request should pass through untouched: an unknown type, a blacklisted
     * page, or any failure during download.
     */
    private fun loadResourceRequest(req: WebResourceRequestAdapter): WebResourceResponseAdapter? {
        var mimeType: String? = getMimeType(req)
        if (mimeType == null) return null
        ActiveLogger.log(category = "WebView", step = " h5 hook 资源拦截", phase = "url=${req.lastName}")
        try {
            val key = req.url.toString()

            // Recorded before the blacklist check, so clearUrlCache can still find every resource
            // of a blacklisted page.
            recordResourceForHtml(currentLoadingHtmlUrl, key)

            // The test uses the page being loaded, not the resource URL, so every resource
            // requested while a blacklisted page loads bypasses the cache.
            if (isUrlInBlacklist(currentLoadingHtmlUrl)) {
                ActiveLogger.log(
                    category = "WebView",
                    step = " h5 hook URL在黑名单中，跳过缓存",
                    phase = "url=${req.lastName}"
                )
                return null
            }

            // MessageParser gets the URL and a lambda returning the WebView request headers.
            // Bucket example: at 5,184,000,000 ms the signature suffix is "_2", and from
            // 7,776,000,000 ms it is "_3", so Glide sees a new key and downloads again.
            val glideUrl = MessageParser(key) { req.requestHeaders }

            // The signature changes once a month, so cached files expire after about 30 days
            val signalFuture = Glide.with(AppContextHolder.getContext())
                .downloadOnly()
                .load(glideUrl)
                .signature(CacheKey(key + "_" + System.currentTimeMillis() / ONE_MONTH))
                .submit()

            // get() blocks the calling thread until Glide has the file or throws; a failure lands
            // in the catch and yields null.
            val file = signalFuture.get()
            // shouldInterceptRequest later replaces the null headers with CORS headers and sets
            // 200 "ok" again; the charset is always "utf-8", even for images.
            val response = WebResourceResponseAdapter(
                mimeType,
                "utf-8",
                200,
                "ok",
                null,
                FileInputStream(file)
            )

            ActiveLogger.log(category = "WebView", step = " h5 hook 资源拦截成功", phase = "url=${req.lastName}")

            // Reported to GlideCacheCleaner after a successful load, and never after a failure.
            GlideCacheCleaner.recordResourceLoaded(key)

            return response
        } catch (e: Throwable) {
            e.printStackTrace()
            ActiveLogger.log(category = "WebView", step = " h5 hook 资源拦截失败", phase = "url=${req.lastName}")
            return null
        }
    }

    private fun getMimeType(req: WebResourceRequestAdapter): String? {
        val url = req.url.toString()
        if (url.startsWith("file://")) {
            return null
        }
        if (url.contains(".css?_v=") || url.endsWith(".css")) {
            return "text/css"
        }
        if (url.contains(".js?_v=") || url.contains(".js?ver=") || url.endsWith(".js") || url.contains(".js?_ver=")) {
            return "application/javascript"
        }
        if (url.endsWith("%7D")) {
            return "application/octet-stream"
        }
        for (pictureType in pictureTypes) {
            if (url.endsWith(pictureType.first, true)) {
                return "image/${pictureType.second}"
            }
        }
        return null
    }

    /**
     * A null or empty page URL is never treated as blacklisted.
     */
    private fun isUrlInBlacklist(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return (whiteScreenBlacklist[url] ?: 0) >= BLACKLIST_THRESHOLD
    }

    /**
     * Does nothing while no page URL is known.
     */
    private fun recordResourceForHtml(htmlUrl: String?, resourceUrl: String) {
        if (htmlUrl.isNullOrEmpty()) return

        val cacheInfo = urlCacheInfoMap.getOrPut(htmlUrl) { UrlCacheInfo(htmlUrl) }
        cacheInfo.resourceUrls.add(resourceUrl)

        ActiveLogger.log(
            category = "WebView",
            step = " h5 hook 记录资源",
            phase = "htmlUrl=$htmlUrl, resourceUrl=$resourceUrl"
        )
    }

    /**
     * reload() refreshes whatever the WebView currently shows; currentLoadingHtmlUrl only gates
     * the call and is logged, it is not loaded directly.
     */
    private fun retryLoadPage() {
        try {
            webViewRef?.get()?.let { webView ->
                val url = currentLoadingHtmlUrl
                if (!url.isNullOrEmpty()) {
                    ActiveLogger.log(
                        category = "WebView",
                        step = " h5 hook 开始重新加载页面",
                        phase = "url=$url"
                    )
                    webView.reload()
                } else {
                    ActiveLogger.log(
                        category = "WebView",
                        step = " h5 hook 重试失败：URL为空"
                    )
                }
            } ?: run {
                ActiveLogger.log(
                    category = "WebView",
                    step = " h5 hook 重试失败：WebView已被回收"
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook 重试加载页面异常",
                phase = e.stackTraceToString()
            )
        }
    }

    /**
     * Removes the HTML entry under the key getHtmlCacheKeyByUrl gives, the same one used for
     * storing it, so a news.html hash route clears the shared entry. Any exception is logged and
     * swallowed, so detection goes on to the retry step.
     */
    private fun clearUrlCache(url: String) {
        try {
            ActiveLogger.log(category = "WebView", step = " h5 hook 开始清除缓存", phase = "url=$url")

            val cacheKey = getHtmlCacheKeyByUrl(url)
            H5Cache.REQUEST_CACHE.remove(cacheKey)
            ActiveLogger.log(category = "WebView", step = " h5 hook 已清除HTML缓存", phase = "cacheKey=$cacheKey")

            val cacheInfo = urlCacheInfoMap[url]
            // Copied with toList before the clear further down, so the background job works on a
            // list that no longer changes.
            val resourceUrls = cacheInfo?.resourceUrls?.toList() ?: emptyList()
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook 关联资源数量",
                phase = "count=${resourceUrls.size}"
            )

            if (resourceUrls.isNotEmpty()) {
                // Clears every entry in Glide's memory cache, not just this page's; Glide requires
                // clearMemory to be called on the main thread.
                Glide.get(AppContextHolder.getContext()).clearMemory()
                ActiveLogger.log(category = "WebView", step = " h5 hook 已清除Glide内存缓存")

                // Disk entries for the recorded URLs are removed in the background, so this method
                // returns before they are gone.
                ThreadUtil.runInBackground {
                    try {
                        val deletedCount = GlideCacheCleaner.clearCacheForUrls(resourceUrls)
                        ActiveLogger.log(
                            category = "WebView",
                            step = " h5 hook 精确清除Glide缓存",
                            phase = "url=$url, deleted=$deletedCount"
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        ActiveLogger.log(
                            category = "WebView",
                            step = " h5 hook 清除Glide缓存失败",
                            phase = e.stackTraceToString()
                        )
                    }
                }
            }

            // Emptying the list means the next load records its resources from scratch.
            cacheInfo?.resourceUrls?.clear()

            ActiveLogger.log(category = "WebView", step = " h5 hook 缓存清除完成", phase = "url=$url")

        } catch (e: Throwable) {
            e.printStackTrace()
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook 清除缓存异常",
                phase = e.stackTraceToString()
            )
        }
    }

    /**
     * Same cache clearing as a detection, without touching counters, blacklist or retries.
     */
    fun manualClearCache(url: String) {
        ActiveLogger.log(category = "WebView", step = " h5 hook 手动清除缓存", phase = "url=$url")
        clearUrlCache(url)
    }

    /**
     * Resets the count to 0, so the next detection starts over at 1; the reason history and
     * last-detection fields stay as they were.
     */
    fun removeFromBlacklist(url: String) {
        whiteScreenBlacklist.remove(url)
        retryCountMap.remove(url)
        urlCacheInfoMap[url]?.whiteScreenCount = 0
        ActiveLogger.log(category = "WebView", step = " h5 hook 已从黑名单移除URL", phase = "url=$url")
    }

    /**
     * Leaves each UrlCacheInfo.whiteScreenCount intact, so a URL with 3 detections goes straight
     * back on the blacklist at its next detection (count 4).
     */
    fun clearWhiteScreenBlacklist() {
        whiteScreenBlacklist.clear()
        retryCountMap.clear()
        ActiveLogger.log(category = "WebView", step = " h5 hook 已清除所有白屏黑名单")
    }

    /**
     * toMap returns a copy, so callers get a snapshot they cannot use to change the blacklist.
     */
    fun getWhiteScreenBlacklist(): Map<String, Int> {
        return whiteScreenBlacklist.toMap()
    }

    /**
     * The 30-day figure is a literal, not derived from ONE_MONTH, so both must be changed
     * together.
     */
    fun getWhiteScreenConfig(): Map<String, Any> {
        return mapOf(
            "检测方案" to "方案C：超时 + 内容检测 + JS错误监控",
            "超时阈值(秒)" to (WHITE_SCREEN_TIMEOUT / 1000),
            "内容检测延迟(秒)" to (CONTENT_CHECK_DELAY / 1000),
            "内容长度阈值(字符)" to MIN_CONTENT_LENGTH,
            "JS错误阈值(个)" to MAX_JS_ERROR_COUNT,
            "JS错误窗口时间(秒)" to (JS_ERROR_WINDOW_TIME / 1000),
            "最大重试次数" to MAX_RETRY_COUNT,
            "黑名单阈值(次)" to BLACKLIST_THRESHOLD,
            "Glide缓存时间(天)" to 30L,
            "Glide精确清除" to "已启用"
        )
    }

    /**
     * Builds a readable report from the constants and both maps; blacklist status per URL uses the
     * same threshold test as isUrlInBlacklist.
     */
    fun getWhiteScreenStatistics(): String {
        val sb = StringBuilder()
        sb.append("=== 白屏检测统计（方案C：超时 + 内容 + JS错误）===\n")
        sb.append("配置参数:\n")
        sb.append("  超时阈值: ${WHITE_SCREEN_TIMEOUT / 1000}秒\n")
        sb.append("  内容检测延迟: ${CONTENT_CHECK_DELAY / 1000}秒\n")
        sb.append("  内容长度阈值: $MIN_CONTENT_LENGTH 字符\n")
        sb.append("  JS错误阈值: $MAX_JS_ERROR_COUNT 个\n")
        sb.append("  黑名单阈值: $BLACKLIST_THRESHOLD 次\n")
        sb.append("  Glide精确清除: 已启用\n")
        sb.append("\n运行统计:\n")
        sb.append("  黑名单URL数量: ${whiteScreenBlacklist.size}\n")
        sb.append("  记录的URL数量: ${urlCacheInfoMap.size}\n")
        sb.append("\n详细信息:\n")

        urlCacheInfoMap.forEach { (url, info) ->
            sb.append("━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━\n")
            sb.append("URL: $url\n")
            sb.append("  白屏总次数: ${info.whiteScreenCount}\n")
            if (info.whiteScreenCount > 0) {
                sb.append("  最后白屏原因: ${info.lastWhiteScreenReason}\n")
                sb.append("  最后JS错误数: ${info.jsErrorCount}\n")
                // SimpleDateFormat uses the default locale and time zone, and a new instance is
                // made for each URL.
                sb.append(
                    "  最后白屏时间: ${
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss"
                        ).format(info.lastWhiteScreenTime)
                    }\n"
                )
                sb.append("  白屏原因分布:\n")
                info.whiteScreenReasons.forEach { (reason, count) ->
                    sb.append("    - $reason: ${count} 次\n")
                }
            }
            sb.append("  关联资源数: ${info.resourceUrls.size}\n")
            sb.append("  黑名单状态: ${if ((whiteScreenBlacklist[url] ?: 0) >= BLACKLIST_THRESHOLD) "是（已禁用缓存）" else "否"}\n")
            sb.append("\n")
        }

        return sb.toString()
    }

    /**
     * The third flag is true when a reference was set but its WebView has since been collected.
     */
    fun getWebViewRefStatus(): Map<String, Any> {
        return mapOf(
            "弱引用存在" to (webViewRef != null),
            "WebView存活" to (webViewRef?.get() != null),
            "WebView已回收" to (webViewRef != null && webViewRef!!.get() == null)
        )
    }

    fun getGlideCacheStatistics(): String {
        return GlideCacheCleaner.getCacheStatistics()
    }

    fun getRetryCountMap(): Map<String, Int> {
        return retryCountMap.toMap()
    }

    /**
     * Must be set before loads for isMainUrl to match the app's main pages.
     */
    fun setHtmlUrl(url: String?) {
        this.mainUrl = url
    }

    /**
     * Creates a fresh interface each call; the object registered as "ajaxHook" is the same one
     * whose host shouldInterceptRequest updates. webViewRef is set last, and retries need it.
     */
    fun bindingHookClient(webView: WebView) {
        hookJavascriptInterface = H5HookJavascriptInterface()
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        webView.addJavascriptInterface(hookJavascriptInterface!!, "ajaxHook")

        webViewRef = WeakReference(webView)
    }

    /**
     * Afterwards, detections post no retry and getWebViewRefStatus reports no reference.
     */
    fun clearWebViewRef() {
        webViewRef?.clear()
        webViewRef = null
        ActiveLogger.log(category = "WebView", step = " h5 hook 已清理WebView弱引用")
    }

    /**
     * Tries, in order: injected remote HTML, local file HTML, then cached resources; null means
     * the request is not intercepted. Any throw below, including network errors from httpGetHtml,
     * is caught and yields null.
     */
    fun shouldInterceptRequest(
        request: WebResourceRequestAdapter
    ): WebResourceResponseAdapter? {
        if (!ShellInit.shellConfig.isEnableH5hook) {
            return null
        }
        try {
            // 拦截页面，更新javascript 内容
            if (isHtmlUrl(request)) {
                // H5HookJavascriptInterface.intercept decides per URL whether the HTML is taken
                // over; if it refuses or the fetch returns null, the request continues to the
                // checks below.
                if (H5HookJavascriptInterface.intercept(request.url.toString())) {
                    ActiveLogger.log(
                        category = "WebView",
                        step = " h5 hook H5HookJavascriptInterface intercept",
                        phase = "url=${request.url}"
                    )
                    val response = htmlOkhttp3Response(request)
                    if (response != null) {
                        hookJavascriptInterface?.host = request.url.host
                        ActiveLogger.log(
                            category = "WebView",
                            step = " h5 hook H5HookJavascriptInterface intercept 结束",
                            phase = "url=${request.lastName}"
                        )
                        return response
                    }
                }
            }
            if (isLocalHtml(request)) {
                val response = getLocalHtml(request)
                if (response != null) {
                    return response
                }
            }

            // Replaces the response headers with these four CORS headers and forces 200 "ok"; HTML
            // responses keep the headers they came with.
            if (ShellInit.shellConfig.isEnableH5ResCache) {
                val response = loadResourceRequest(request)
                if (response != null) {
                    response.setResponseHeaders(
                        linkedMapOf(
                            Pair("Access-Control-Allow-Origin", "*"),
                            Pair("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE, PUT"),
                            Pair("Access-Control-Max-Age", "3600"),
                            Pair("Access-Control-Allow-Headers", "Content-Type,Access-Token,Authorization")
                        )
                    )
                    response.setStatusCodeAndReasonPhrase(200, "ok")
                    return response
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook shouldInterceptRequest error =",
                phase = e.stackTraceToString()
            )
        }
        return null
    }

    private fun getLocalHtml(req: WebResourceRequestAdapter): WebResourceResponseAdapter? {
        try {
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook H5HookJavascriptInterface getLocalHtml",
                phase = "url=${req.lastName}"
            )
            val path = req.url.path
            if (path != null) {
                // Paths with this prefix are read from assets after the prefix is stripped; all
                // others are read as file system paths.
                val htmlByte = if (path.startsWith("file://android_asset/")) {
                    ResourceStrings.readAssetBytes(path.replaceFirst("file://android_asset/", ""))
                } else {
                    FileIOUtils.readFile2BytesByStream(req.url.path)
                }
                if (htmlByte == null) {
                    ActiveLogger.log(
                        category = "WebView",
                        step = "  h5 hook H5HookJavascriptInterface 文件读取失败path=${req.url.path}"
                    )
                    return null
                }
                return WebResourceResponseAdapter(
                    "text/html",
                    "utf-8",
                    200,
                    "ok",
                    req.requestHeaders,
                    ByteArrayInputStream(
                        injectInterceptToStream(htmlByte)
                    )
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook H5HookJavascriptInterface getLocalHtml error = ",
                phase = e.stackTraceToString()
            )
        }
        return null
    }

    /**
     * Takes one of three routes. A blacklisted URL is fetched and injected but not stored. Cached
     * bytes are served at once and refreshed in the background. Otherwise the page is fetched,
     * stored and injected. Returns null when the fetch yields no bytes.
     */
    private fun htmlOkhttp3Response(req: WebResourceRequestAdapter): WebResourceResponseAdapter? {
        val key = req.url.toString()

        if (isUrlInBlacklist(key)) {
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook HTML URL在黑名单中，跳过缓存",
                phase = "url=$key"
            )
            // enableIntercept = false here only keeps the result out of H5Cache; injection still
            // happens through injectInterceptToStream.
            val httpGetHtml = httpGetHtml(key, getHtmlCacheKeyByUrl(key), req, false, false)
            if (httpGetHtml?.bytes != null) {
                val contentTypeByResHeaders = getContentTypeByResHeaders(httpGetHtml.headers)
                return WebResourceResponseAdapter(
                    contentTypeByResHeaders,
                    "utf-8",
                    200,
                    "ok",
                    httpGetHtml.headers,
                    ByteArrayInputStream(
                        injectInterceptToStream(httpGetHtml.bytes!!, contentTypeByResHeaders)
                    )
                )
            }
            return null
        }

        val htmlCacheKeyByUrl = getHtmlCacheKeyByUrl(key)
        // Passes 86,400,000 ms (24 hours) as the second argument, alongside the key.
        val requestCacheObject =
            H5Cache.REQUEST_CACHE.get(htmlCacheKeyByUrl, 86400000L)

        if (requestCacheObject != null) {
            // Set whenever an entry is found, even one without bytes.
            htmlCacheKey = htmlCacheKeyByUrl
            if (requestCacheObject.bytes != null) {

                // Serve the cached copy now and refresh the cache in the background for the next load
                ThreadUtil.runInBackground {
                    // The refresh stores its result under the same key, so the next load serves
                    // the newer copy.
                    httpGetHtml(key, htmlCacheKeyByUrl, req, true, true)
                }

                ActiveLogger.log(
                    category = "WebView",
                    step = " h5 hook H5HookJavascriptInterface intercept 使用本地缓存",
                    phase = "url=${req.lastName}"
                )
                val contentTypeByResHeaders =
                    getContentTypeByResHeaders(requestCacheObject.headers)
                return WebResourceResponseAdapter(
                    contentTypeByResHeaders,
                    "utf-8",
                    200,
                    "ok",
                    requestCacheObject.headers,
                    ByteArrayInputStream(
                        injectInterceptToStream(
                            requestCacheObject.bytes!!,
                            contentTypeByResHeaders
                        )
                    )
                )
            }
        }

        // Reached on a cache miss, or when the cached entry has no bytes.
        val httpGetHtml = httpGetHtml(key, htmlCacheKeyByUrl, req)
        if (httpGetHtml?.bytes != null) {
            val contentTypeByResHeaders = getContentTypeByResHeaders(httpGetHtml.headers)
            return WebResourceResponseAdapter(
                contentTypeByResHeaders,
                "utf-8",
                200,
                "ok",
                httpGetHtml.headers,
                ByteArrayInputStream(
                    injectInterceptToStream(httpGetHtml.bytes!!, contentTypeByResHeaders)
                )
            )
        }
        return null
    }

    /**
     * Stays empty until a page is found in H5Cache.
     */
    internal var htmlCacheKey: String = ""

    // news.html uses hash routes, so all routes of that page share one cache entry
    private fun getHtmlCacheKeyByUrl(url: String): String {
        if (url.contains("news.html") && url.contains("#/")) {
            return url.substringBeforeLast("#/")
        }
        return url
    }

    /**
     * Rewrites HTML through H5HookJavascriptInterface.enableIntercept and re-encodes it; the
     * contains test means "text/html; charset=utf-8" also counts. Other types are returned as
     * given, and any failure returns the original bytes without injection.
     */
    private fun injectInterceptToStream(
        stream: ByteArray,
        contentType: String = "text/html",
        charsetName: String = "utf-8"
    ): ByteArray {
        return try {
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook injectInterceptToStream 插装"
            )
            val bytes: ByteArray = if (contentType.contains("text/html")) {
                val enableIntercept = H5HookJavascriptInterface.enableIntercept(stream)
                enableIntercept.toByteArray(charset(charsetName))
            } else {
                stream
            }
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook injectInterceptToStream 插装结束"
            )
            bytes
        } catch (e: Throwable) {
            stream
        }
    }

    /**
     * Synchronous GET through the shared OkHttpClient. The WebView's headers are added first, then
     * those from SkyInitApi, both with addHeader, so a name present in both is sent twice.
     * enableIntercept decides whether the result is stored under cacheKey; isBackup only changes
     * the log text. Exceptions propagate to the caller.
     */
    private fun httpGetHtml(
        key: String,
        cacheKey: String,
        req: WebResourceRequestAdapter,
        enableIntercept: Boolean = true,
        isBackup: Boolean = false
    ): RequestCacheObject? {
        val headers = SkyInitApi.getHeaders(key)
        val request = Request.Builder().get().url(key)
        req.requestHeaders.forEach { (key, value) ->
            request.addHeader(key, value)
        }
        headers.forEach { (key, value) ->
            request.addHeader(key, value)
        }
        if (isBackup) {
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook 异步下载，为下次使用",
                phase = "url=${req.lastName}"
            )
        } else {
            ActiveLogger.log(
                category = "WebView",
                step = " h5 hook H5HookJavascriptInterface intercept 下载",
                phase = "url=${req.lastName}"
            )
        }
        return HttpClientHolder.getInstance().getOkHttpClient().newCall(request.build()).execute().let { resp ->
            if (resp.isSuccessful) {
                // Keeps only the first value of each response header.
                val mutableMapOf = HashMap<String, String>()
                var isImage = false
                resp.headers.toMultimap().forEach { (key, values) ->
                    if (values.isNotEmpty()) {
                        mutableMapOf[key] = values[0]
                        if (NumberUtils2.equalsIgnoreCase(key, "content-type")) {
                            values.forEach {
                                // If any content-type value equals "image" under
                                // NumberUtils2.equalsIgnoreCase, the method returns null before
                                // reading the body.
                                if (NumberUtils2.equalsIgnoreCase(it, "image")) {
                                    isImage = true
                                }
                            }
                        }
                    }
                }
                if (isImage) return null
                val httpRes = resp.body?.bytes()
                if (httpRes != null) {
                    val cacheObject = RequestCacheObject().also { ro ->
                        ro.timestamp = System.currentTimeMillis()
                        ro.headers = mutableMapOf
                        ro.bytes = httpRes
                    }

                    // The timestamp marks download time; both the foreground fetch and the
                    // background refresh store here when enableIntercept is true.
                    if (enableIntercept) {
                        H5Cache.REQUEST_CACHE.put(
                            cacheKey, cacheObject
                        )
                        if (isBackup) {
                            ActiveLogger.log(
                                category = "WebView",
                                step = " h5 hook 异步下载，为下次使用(成功并缓存)",
                                phase = "url=${req.lastName}"
                            )
                        } else {
                            ActiveLogger.log(
                                category = "WebView",
                                step = " h5 hook download 成功并缓存 ",
                                phase = "url=${req.lastName}"
                            )
                        }
                    } else if (isBackup) {
                        ActiveLogger.log(
                            category = "WebView",
                            step = " h5 hook 异步下载，为下次使用(成功但不缓存-黑名单)",
                            phase = "url=${req.lastName}"
                        )
                    } else {
                        ActiveLogger.log(
                            category = "WebView",
                            step = " h5 hook download 成功但不缓存（黑名单）",
                            phase = "url=${req.lastName}"
                        )
                    }

                    cacheObject
                } else {
                    null
                }
            } else {
                if (isBackup) {
                    ActiveLogger.log(
                        category = "WebView",
                        step = " h5 hook 异步下载，为下次使用(download fail)",
                        phase = "url=${req.lastName}"
                    )
                } else {
                    ActiveLogger.log(
                        category = "WebView",
                        step = " h5 hook download fail ",
                        phase = "url=${req.lastName}"
                    )
                }
                null
            }
        }
    }

    /**
     * Looks up only these three exact key spellings; a header sent as "ACCEPT" is not seen.
     */
    private fun isHtmlUrlByHeaders(header: Map<String, String>): Boolean {
        val accept = header["Accept"]
        val contentType = header["Content-Type"]
        val contentType2 = header["content-type"]
        if (NumberUtils2.contains(accept, "text/html", true)
            || NumberUtils2.contains(contentType, "text/html", true)
            || NumberUtils2.contains(contentType2, "text/html", true)
        ) {
            LogHelper.d("SkySecurity", "accept=$accept contentType=$contentType contentType2=$contentType2")
            return true
        }
        return false
    }

    private fun isHtmlUrl(req: WebResourceRequestAdapter): Boolean {
        // Only GET requests are treated as HTML.
        if (!NumberUtils2.equalsIgnoreCase("get", req.method)) {
            return false
        }

        // Local files are handled by isLocalHtml
        if (!NumberUtils2.startsWith(req.url.toString(), "http") && NumberUtils2.startsWith(
                req.url.toString(),
                "file://"
            )
        ) {
            return false
        }

        if (isHtmlUrlByHeaders(req.requestHeaders)) {
            return true
        }

        val url = req.url.toString()
        // Last resort: a URL under the main host counts as HTML even without HTML headers.
        if (isMainUrl(url)) {
            return true
        }

        return false
    }

    /**
     * Tries both schemes, passing the built prefix and the URL to NumberUtils2.contains with
     * ignore-case set.
     */
    private fun isMainUrl(url: String): Boolean {
        return mainUrl != null &&
                (NumberUtils2.contains("http://${mainUrl}/", url, true) || NumberUtils2.contains(
                    "https://${mainUrl}/",
                    url,
                    true
                ))
    }

    private fun isLocalHtml(req: WebResourceRequestAdapter): Boolean {
        if (!NumberUtils2.equalsIgnoreCase("get", req.method)) {
            return false
        }
        if (!NumberUtils2.startsWith(req.url.toString(), "file://")) {
            return false
        }

        return NumberUtils2.endsWith(req.url.toString(), "html") || NumberUtils2.contains(
            req.url.toString(),
            "html#/",
            true
        )
    }

    /**
     * Examples: headers with "content-type" set to "text/css" give "text/css", so injection is
     * skipped; "Content-Type" set to "text/html; charset=utf-8" makes isHtmlUrlByHeaders true and
     * the result stays "text/html"; null headers or no content type also give "text/html".
     */
    private fun getContentTypeByResHeaders(headers: Map<String, String>?): String {
        var contentTypeValue = "text/html"
        if (headers != null && !isHtmlUrlByHeaders(headers)) {
            val ct = headers["Content-Type"]
            val lct = headers["content-type"]
            if (!TextUtils.isEmpty(ct)) {
                contentTypeValue = ct!!
            } else if (!TextUtils.isEmpty(lct)) {
                contentTypeValue = lct!!
            }
        }
        return contentTypeValue
    }

}

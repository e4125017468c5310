/*
 * Finds the ad ID configured for a column, asks the ad request manager to load that news ad, and
 * shows the result as one banner header in a list builder. requestAd fills the adIds cache once,
 * then either starts an asynchronous load or reports null ad data at once. NewsAdCallback moves
 * async results to the UI thread before calling onAdLoaded. The caller then passes that data to
 * renderAd, which adds, updates or removes the header.
 */
package info.manager

import ad.AdRequestManager
import ad.WindAdView
import ad.model.WindAdResModel
import adconfig.AdConfigService
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import locator.ServiceLocator
import ui.wui.recyclerview.ListGroupBuilder
import app.config.JsonUtils2
import app.config.ThreadUtil

open class InfoAdManager(private val columnCode: String, private val adCallback: NewsAdCallback) {

    /**
     * Ad ID configuration keyed by column code and read as integers; filled by loadAdIds and kept
     * for the life of the instance.
     */
    private val adIds = JSONObject()
    private var adView: WindAdView? = null  //Banner广告

    /**
     * The banner view is created and added as a header when absent; later calls only replace its data.
     * Missing ad data or builder removes the banner header.
     */
    open fun renderAd(adData: WindAdResModel.AdData?, listGroupBuilder: ListGroupBuilder<Any?>?): Unit = try {
        if (adData != null && listGroupBuilder != null) {
            if (adView == null) {
                adView = WindAdView(listGroupBuilder.context)
                listGroupBuilder.addHeaderView(adView)
                adView?.setAdData(adData)
            } else {
                adView?.setAdData(adData)
            }
        } else {
            Logger.getInstance()
                .writeLog(TAG, "栏目Code：" + columnCode + ", 无法获取到广告配置")
            // The banner is dropped only when a builder is given to remove it from; with a null
            // builder adView is kept, so a later call can still reuse or remove it.
            adView?.let {
                if (listGroupBuilder != null) {
                    listGroupBuilder.removeHeaderView(it)
                    adView = null
                }
            }
        }
        Unit
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoAdManager", e)
    }

    /**
     * 加载广告ID配置
     */
    private fun loadAdIds() = try {
        // Reads the config only while the cache is empty; if it parses to null nothing is stored,
        // and the next request tries again.
        if (adIds.isEmpty()) {
            JsonUtils2.toJsonObject(
                ServiceLocator.getService(AdConfigService::class.java).getAdIdConfig()
            )?.let {
                adIds.putAll(it)
            }
        } else {
            Logger.getInstance()
                .writeLog(TAG, "栏目Code：" + columnCode + ", 当前广告ID配置为空")
        }
        Unit
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoAdManager", e)
    }

    /**
     * 是否请求广告并加载
     */
    fun requestAd(columnCode: String?, callback: NewsAdCallback?): Boolean = try {
        loadAdIds()
        val adId = adIds.getInteger(columnCode)
        Logger.getInstance()
            .writeLog(TAG, "栏目Code：" + columnCode + ", 当前广告位为：" + adId)
        if (adId != null) {
            requestNewsAd(columnCode, adId, callback)
        } else {
            // With no ad slot, the callback runs synchronously on the caller's thread with null
            // data, which renderAd treats as a request to remove the banner.
            callback?.onAdLoaded(columnCode, null)
            false
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoAdManager", e)
        false
    }

    /**
     * 请求广告并加载
     */
    protected fun requestNewsAd(newsTabId: String?, newsAdId: Int, callback: NewsAdCallback?): Boolean = try {
        AdRequestManager.getInstance().loadNewsAd(newsTabId, newsAdId, callback)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoAdManager", e)
        false
    }

    fun reloadAd() = try {
        requestAd(columnCode, adCallback)
        Unit
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoAdManager", e)
    }

    /**
     * 资讯广告回调
     */
    interface NewsAdCallback : AdRequestManager.NewsAdListener {

        /**
         * 加载广告完成
         */
        fun onAdLoaded(newsTabId: String?, adData: WindAdResModel.AdData?)

        /**
         * Posts onAdLoaded to the UI thread so implementers may touch views; the inner try is
         * needed because anything thrown inside the posted block happens after this outer try has
         * returned.
         */
        override fun onNewsAdResult(newsTabId: String, adData: WindAdResModel.AdData?) = try {
            ThreadUtil.runOnUiThread {
                try {
                    onAdLoaded(newsTabId, adData)
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.infolist.manager.InfoAdManager\$OnNewsAdCallback", e)
                }
            }
            Unit
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.infolist.manager.InfoAdManager\$OnNewsAdCallback", e)
        }
    }

    companion object {
        private const val TAG = "InfoAdManager"
    }
}

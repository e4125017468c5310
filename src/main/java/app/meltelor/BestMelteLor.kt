/*
 * Keeps the best server site found by speed testing for one siteTag. The site is held in memory,
 * stored as JSON in LocalStore and paired with an absolute expiry time in ConfigStore, both keyed
 * by siteTag. save records a site and sets hasSite. mergeInto first loads the stored site once
 * through restore, then passes it to MergeSiteInfo and resets hasSite. An expired or unreadable
 * stored entry is removed through clear.
 */
package app.meltelor

import app.config.ConfigStore
import app.config.JsonUtils2
import app.config.LocalStore
import app.login2.LoginTrace
import com.selmetix.init.config.SkyServerBlock
import java.text.SimpleDateFormat
import java.util.Date
import site.MergeSiteInfo
import site.SiteSource

/**
 * 最佳站点缓存
 * 用于缓存测速获得的最佳站点
 */
internal class  BestMelteLor(  private val siteTag: Int): SiteSource{

    // 最佳站点有变更且尚未合并时为 true
    internal var hasSite = false

    /**
     * Replaced by save, restore and clear; mergeInto merges it only when it is non-null.
     */
    internal var bestSite: SkyServerBlock? = null

    // 是否已经从本地缓存中恢复
    private var restored = false;

    override fun isReady(): Boolean {
        synchronized(this){
            return hasSite
        }
    }

    override fun mergeInto(mergeSiteInfo: MergeSiteInfo) {
        synchronized(this){
            // 未恢复，则进行恢复
            restore()

            // With no site, nothing is merged and hasSite keeps its current value.
            bestSite?.let {
                bestSite -> mergeSiteInfo.merge( mutableListOf(bestSite)) // 只合并一个最佳站点
                hasSite = false;
                LoginTrace.log("[测速站点]-合并最佳站点: $bestSite")
            }
        }
    }


    // 清除测速缓存
    fun clear() {
        synchronized(this) {
            bestSite = null
            // clear also sets hasSite, so isReady reports true afterwards; mergeInto leaves the
            // flag set for as long as bestSite is null.
            hasSite = true
            val cacheKey = "speed_test_best_site_" + siteTag
            val cacheFlag = "speed_test_best_site_expire_" + siteTag
            LocalStore.remove( cacheKey)
            ConfigStore.getInstance().remove(cacheFlag)
            LoginTrace.log("[测速站点]-清除最佳站点")
        }
    }


    // 缓存读取到内存(仅在合并时调用)
    fun restore( ) {
        // restored is set at the end whatever the outcome, so the stores are read at most once per
        // instance, even after a failed or expired load.
        if(restored){
            return;
        }

        val cacheKey = "speed_test_best_site_" + siteTag
        val cacheFlag = "speed_test_best_site_expire_" + siteTag

        val json = LocalStore.getString(cacheKey)
        val expire = ConfigStore.getInstance().getLong(cacheFlag, 0L)

        if (!json.isNullOrEmpty()) {
            // A missing expiry reads as 0, which is always in the past, so stored JSON without an
            // expiry is cleared.
            if (expire > System.currentTimeMillis()) {
                try {
                    bestSite = JsonUtils2.fromJson(json, SkyServerBlock::class.java)
                    bestSite?.let { LoginTrace.log("[测速站点]-从缓存加载最佳站点: $it") } ?: run {
                        LoginTrace.log("[测速站点]-反序列化返回null")
                        // clear locks on this; when restore runs from mergeInto, the same thread
                        // already holds that lock and re-enters it.
                        this.clear()  // 反序列化失败，清除
                    }
                } catch (e: Exception) {
                    LoginTrace.log("[测速站点]-加载最佳站点失败: ${e.message}")
                    this.clear()
                }
            } else {
                LoginTrace.log("[测速站点]-最佳站点已过期，自动清除")
                this.clear()
            }
        }
        restored = true;
    }

    /**
     * 设置最佳站点
     * @param site 最佳站点（null表示无有效站点）
     * @param expireDuration 缓存有效期（毫秒，默认15天）
     */
    fun save( site: SkyServerBlock?, expireDuration: Long = 15L * 24 * 60 * 60 * 1000) {
        synchronized(this){
            if (site != null) {
                this.bestSite = site
                hasSite = true
                val cacheKey = "speed_test_best_site_" + siteTag
                val cacheFlag = "speed_test_best_site_expire_" + siteTag
                val json = JsonUtils2.toJson(site)
                // If serialization fails, the site is still kept in memory and flagged, but
                // nothing is stored.
                if (json != null) {
                    LocalStore.putString( cacheKey, json)
                    // expireDuration defaults to 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms; the
                    // stored value is the absolute time now plus duration, which restore compares
                    // with the clock.
                    val expire = System.currentTimeMillis() + expireDuration
                    ConfigStore.getInstance().putLong(cacheFlag, expire)
                    // The formatted date is used only in the log line.
                    val formattedTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(expire))
                    LoginTrace.log("[测速站点]-设置最佳站点: $site, 有效期至: $formattedTime")
                } else {
                    LoginTrace.log("[测速站点]-序列化站点失败")
                }
            } else {
                // site == null 表示无有效站点，清除缓存
                this.clear()
            }
        }

    }

}//class end

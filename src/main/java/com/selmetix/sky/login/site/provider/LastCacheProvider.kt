/*
 * Keeps a per-siteTag list of server blocks and hands it, IDC-sorted and marked as coming from
 * cache, to a MergeSiteInfo. The list is filled lazily, once, from three sources in order: the
 * last login site, the list stored under a key built from the tag, and a configuration fallback.
 * Every public access to the list takes the lock on sites. The loaded flag means that only the
 * first loadLastSites call, from mergeSites or getSites, rebuilds the list. setCurrentSite moves
 * the chosen site to the head and stores the whole list, so the next fresh load starts from it.
 */
package com.selmetix.sky.login.site.provider

import com.selmetix.init.config.SkyServerBlock
import com.selmetix.sky.login.site.SiteParseHelper
import app.config.LocalStore
import app.login2.LoginTrace
import env.AMTGLinkViewModel
import ot.ChatSendSource
import site.MergeSiteInfo
import site.SiteSource
import sky.network.ipv6.SkyBlockSorter

/**
 * 缓存站点管理器
 * 负责管理本地缓存的站点信息
 */
class LastCacheProvider(private val siteTag: Int) : SiteSource {

    /**
     * Index 0 holds the most recently chosen site, and this object's monitor guards every read and
     * write.
     */
    private val sites: MutableList<SkyServerBlock> = mutableListOf()

    /**
     * Becomes true only at the end of loadLastSites. Before that, the first load clears anything
     * added by setSites or addSiteToListHead; after it, loads return at once.
     */
    @Volatile
    private var loaded = false

    @Volatile
    var merged = false
        private set

    override fun isPending(): Boolean = merged

    /**
     * 合并上次登录站点
     */
    override fun mergeSites(mergeSiteInfo: MergeSiteInfo) {
        synchronized(sites) {
            // Loading under the same lock means a concurrent getSites cannot see a half-built
            // list.
            loadLastSites(siteTag)
            if (sites.isNotEmpty()) {
                // Sorts the provider's own list in place, so saveToCache later writes this order.
                SkyBlockSorter.sortByIdc(sites, mergeSiteInfo.isIpv6Available())
                // Marks the merged entries as cache-derived, which RecommendSiteProvider's merge
                // does not do.
                val source = ChatSendSource().apply { setFromCache(true) }
                mergeSiteInfo.addSites(sites, source)
                LoginTrace.writeLog("[站点管理]-缓存站点管理-合并上次登录站点: ${sites.size}个, 当前总数 ${mergeSiteInfo.totalCount()}")
            }
        }
    }

    /**
     * 添加站点到缓存头部
     */
    fun addSiteToListHead(site: SkyServerBlock) {
        synchronized(sites) {
            // Removing equal entries first prevents duplicates; for example, [A, B, C] with B
            // becomes [B, A, C].
            sites.removeAll { it == site }
            sites.add(0, site)
            LoginTrace.writeLog("添加站点到缓存: $site")
        }
    }

    /**
     * 获取所有缓存站点
     */
    fun getSites(): List<SkyServerBlock> {
        return synchronized(sites) {
            loadLastSites(siteTag)
            // Returns a copy, so callers can iterate it without holding the lock.
            sites.toMutableList()
        }
    }

    /**
     * 重置站点列表
     */
    fun setSites(all: List<SkyServerBlock>) {
        synchronized(sites) {
            // Replaces the contents but leaves loaded unchanged.
            sites.clear()
            sites.addAll(all)
        }
    }

    /**
     * 从LocalStore缓存中加载上次登录站点列表
     */
    fun loadLastSites(siteTag: Int) {
        synchronized(sites) {
            if (loaded) return

            sites.clear()
            // The last login site is added first, before the stored and configured lists are
            // merged after it.
            val lastSite = AMTGLinkViewModel.getLastSite(siteTag)
            lastSite?.let {
                sites.add(it)
                LoginTrace.writeLog("[站点管理]-加载上次登录站点: $lastSite")
            }

            // This is the same key that saveToCache writes, so it reads back the list stored last
            // time.
            val cacheKey = "last_server_sites_$siteTag"
            val serverBlocks = LocalStore.getList(cacheKey, SkyServerBlock::class.java)
            if (!serverBlocks.isNullOrEmpty()) {
                SkyBlockSorter.mergeNewBlocks(sites, serverBlocks.toMutableList())
                LoginTrace.writeLog("[站点管理]-从缓存加载上次登录站点列表: ${serverBlocks.size}个")
            }

            // Tag 0 takes the main-configuration path; every other tag takes the recommended or
            // local path.
            if (siteTag == 0) {
                loadMainConfig(siteTag)
            } else {
                loadOtherConfig(siteTag)
            }

            // Set even when all sources were empty, so an empty result is not retried.
            loaded = true
        }
    }

    /**
     * 加载主站配置
     * 优先加载新版本地配置，如果为空则加载默认缓存
     */
    fun loadMainConfig(siteTag: Int) {
        // This method takes no lock itself; it runs under the lock only when reached from
        // loadLastSites.
        val mainSites = SiteParseHelper.getConfigSites(siteTag, true)
        if (mainSites.isEmpty()) {
            // The fallback merges both variants of the cached configuration, first the true one
            // and then the false one.
            AMTGLinkViewModel.getConfigServerCacheRandom(true).let {
                SkyBlockSorter.mergeNewBlocks(sites, it)
            }
            AMTGLinkViewModel.getConfigServerCacheRandom(false).let {
                SkyBlockSorter.mergeNewBlocks(sites, it)
            }
            LoginTrace.writeLog("[站点管理]-主站加载旧版本地配置")
        } else {
            // 新版本地配置直接添加，不调用 merge 方法
            sites.addAll(mainSites)
            LoginTrace.writeLog("[站点管理]-主站加载新版本地配置: 站点数=${mainSites.size}")
        }
    }

    /**
     * 加载其他站点配置（开发站、测试站、体验站）
     * 优先加载远程推荐配置，如果为空则加载本地XML配置
     */
    fun loadOtherConfig(siteTag: Int) {
        val siteTagName = when (siteTag) {
            2 -> "开发站"
            1 -> "测试站"
            4 -> "体验站"
            else -> "其他站点"
        }

        // Passes false here, where loadMainConfig passes true.
        val recommendedSites = SiteParseHelper.getConfigSites(siteTag, false)
        if (recommendedSites.isNotEmpty()) {
            SkyBlockSorter.mergeNewBlocks(sites, recommendedSites)
            LoginTrace.writeLog("[站点管理]-加载${siteTagName}推荐配置: siteTag=$siteTag, 站点数=${recommendedSites.size}")
        } else {
            // The local list is consulted only when the recommended list is empty.
            val localSites = AMTGLinkViewModel.getOtherSites(siteTag)
            if (localSites.isNotEmpty()) {
                SkyBlockSorter.mergeNewBlocks(sites, localSites)
                LoginTrace.writeLog("[站点管理]-加载${siteTagName}本地XML配置: siteTag=$siteTag, 站点数=${localSites.size}")
            } else {
                LoginTrace.writeLog("[站点管理]-警告：${siteTagName}推荐配置和本地XML配置都为空: siteTag=$siteTag")
            }
        }
    }

    /**
     * 保存缓存站点到LocalStore
     */
    fun saveToCache() {
        synchronized(sites) {
            // An empty list is never written, so a previously stored list stays in place.
            if (sites.isNotEmpty()) {
                val cacheKey = "last_server_sites_$siteTag"
                LocalStore.putList(cacheKey, sites.toList())
                LoginTrace.writeLog("保存站点到缓存: ${sites.size}个")
            }
        }
    }

    /**
     * 设置当前站点并保存到缓存
     */
    fun setCurrentSite(site: SkyServerBlock?) {
        // A null site changes nothing and stores nothing.
        if (site == null) return

        addSiteToListHead(site)
        // Runs after the head insertion, so the stored list begins with the current site.
        saveToCache()
        LoginTrace.writeLog("设置当前站点: $site")
    }
}

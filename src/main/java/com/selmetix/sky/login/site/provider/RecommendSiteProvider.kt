/*
 * Holds the backend-recommended server blocks for one site type. They are requested through
 * SiteParseHelper's callback at construction and again when verification finds the list empty, and
 * each delivered list replaces the current one. When the recommend-site feature is on, mergeSites
 * adds the IDC-sorted list to a MergeSiteInfo once. After that, merged stays true, and both
 * isPending and verifyLoginSite stop acting. Before the merge, verifyLoginSite compares the login
 * site's CDN with the first enabled recommended site and, on a mismatch, sets that site as
 * preferred on the SkyProcessor instance.
 */
package com.selmetix.sky.login.site.provider

import com.selmetix.init.config.SkyServerBlock
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.login.site.SiteParseHelper
import app.login2.LoginTrace
import site.MergeSiteInfo
import site.SiteSource
import sky.network.ipv6.SkyBlockSorter

/**
 * 推荐站点管理器
 * 负责管理后端推荐的站点信息
 */
class RecommendSiteProvider(private val siteType: Int) : SiteSource {

    /**
     * Replaced wholesale by each callback, and handed out only as copies.
     */
    private val sites: MutableList<SkyServerBlock> = mutableListOf()

    /**
     * Set to true at most once, in mergeSites, and never reset.
     */
    var merged = false
        private set

    init {
        // With the feature off, nothing is requested and the list stays empty.
        loadRecommendedSites(siteType)
    }

    /**
     * True only while the feature is on, no merge has happened, and the list has entries.
     */
    override fun isPending(): Boolean = hasPendingSites()

    /**
     * 合并推荐站点
     */
    override fun mergeSites(mergeSiteInfo: MergeSiteInfo) {
        // 如果未开启依据推荐站点连接功能，则不进行合并
        if (!SkyInitApi.getConfig().isRecommendSiteEnabled()) {
            return
        }

        synchronized(sites) {
            // With an empty list, merged stays false, so a later call can still merge once sites
            // arrive.
            if (sites.isNotEmpty() && !merged) {
                // The in-place sort also changes the order that getSites returns afterwards.
                SkyBlockSorter.sortByIdc(sites, mergeSiteInfo.isIpv6Available())
                mergeSiteInfo.addSites(sites)
                merged = true
                LoginTrace.writeLog("[站点管理]-合并推荐站点: ${sites.size}个, 当前总数 ${mergeSiteInfo.totalCount()}")
            }
        }
    }

    /**
     * 对比当前登录站点与推荐首选站点
     */
    fun checkSiteConsistency(
        serverBlocks: List<SkyServerBlock>,
        serverBlock: SkyServerBlock,
        isIpv6Available: Boolean
    ) {
        try {
            // An empty list leaves the preferred site untouched.
            if (serverBlocks.isEmpty()) {
                LoginTrace.writeLog("[站点管理]-[检测推荐首选站点与登录站点是否一致]-推荐站点列表为空")
                return
            }

            // 获取推荐的首选站点
            val preferredSite = findFirstEnabled(serverBlocks, isIpv6Available)
                ?: run {
                    LoginTrace.writeLog("[站点管理]-[检测推荐首选站点与登录站点是否一致]-当前条件无可以推荐站点")
                    return
                }

            // 比较CDN
            if (!serverBlock.isSameCdn(preferredSite)) {
                // Only a CDN difference calls setPreferredSite; a matching CDN is only logged.
                LoginTrace.writeLog("[站点管理]-[推荐首选站点与登录站点不一致]-当前登录站点=${serverBlock}, 推荐首选站点=${preferredSite}")
                SkyProcessor.getInstance().setPreferredSite(preferredSite)
            } else {
                LoginTrace.writeLog("[站点管理]-[推荐首选站点与登录站点CDN一致]-当前登录站点=${serverBlock}, 推荐首选站点=${preferredSite}")
            }
        } catch (e: Exception) {
            // 忽略校验异常
        }
    }

    /**
     * 查找第一个可用的站点
     */
    fun findFirstEnabled(serverBlocks: List<SkyServerBlock>, ipv6Available: Boolean): SkyServerBlock? {
        // Sorts a copy, so the caller's list keeps its order. For example, if the sorted list is
        // [X disabled, Y enabled], the result is Y; it is null when nothing is enabled.
        val sorted = serverBlocks.toMutableList()
        SkyBlockSorter.sortByIdc(sorted, ipv6Available)
        return sorted.find { it.enable }
    }

    /**
     * 获取推荐站点列表
     */
    fun getSites(): List<SkyServerBlock> = synchronized(sites) { sites.toMutableList() }

    /**
     * 是否有待处理的推荐站点
     */
    fun hasPendingSites(): Boolean {
        // 如果未开启依据推荐站点连接功能，则直接返回
        if (!SkyInitApi.getConfig().isRecommendSiteEnabled()) {
            return false
        }

        synchronized(sites) {
            // Both the flag and the list are read under one lock, so the answer is consistent.
            return !merged && sites.isNotEmpty()
        }
    }

    fun isSitesEmpty() : Boolean = synchronized(sites) { sites.isEmpty() }


    /**
     * 打印站点列表信息
     */
    fun logSites(sites: List<SkyServerBlock>, scenario: String, extraInfo: String = "") {
        // The extra text gets a comma separator only when it is non-empty.
        val extra = if (extraInfo.isNotEmpty()) ", $extraInfo" else ""

        if (sites.isNotEmpty()) {
            val siteListInfo = buildString {
                appendLine("[推荐站点提供者]-[${scenario}]-站点数量=${sites.size}${extra}")
                sites.forEachIndexed { index, site ->
                    append("  站点[${index + 1}]: ")
                    append("ip=${site.ip}, ")
                    append("port=${site.port}, ")
                    append("idc=${site.idc}, ")
                    append("isp=${site.isp}, ")
                    append("isEnable=${site.enable}")
                    // Only onSitesReceived passes this scenario string, so isBackup is logged only
                    // for callback deliveries.
                    if (scenario == "收到服务端推荐站点列表") {
                        append(", isBackup=${site.isBackup}")
                    }
                    // Puts a newline between entries but none after the last one.
                    if (index < sites.size - 1) append("\n")
                }
            }
            LoginTrace.writeLog(siteListInfo)
        } else {
            LoginTrace.writeLog("[推荐站点提供者]-[${scenario}]-站点列表为空${extra}")
        }
    }

    /**
     * 加载推荐站点
     */
    fun loadRecommendedSites(siteTag: Int) {
        // 如果未开启依据推荐站点连接功能，则直接返回
        if (!SkyInitApi.getConfig().isRecommendSiteEnabled()) {
            return
        }

        // The callback's list goes to onSitesReceived, which overwrites the current list.
        SiteParseHelper.requestRecommendSites(siteTag) { siteList ->
            onSitesReceived(siteTag, siteList)
        }
    }

    private fun onSitesReceived(siteType: Int, siteList: List<SkyServerBlock>) {
        synchronized(sites) {
            sites.clear()
            sites.addAll(siteList)
            logSites(siteList, "收到服务端推荐站点列表", "siteTag=${siteType}")
        }
    }


    /**
     * 验证登录站点
     */
    fun verifyLoginSite(serverBlock: SkyServerBlock, isIpv6Available: Boolean) {
        // 如果未开启依据推荐站点连接功能，则直接返回
        if (!SkyInitApi.getConfig().isRecommendSiteEnabled()) {
            return
        }

        // Once merged, the recommended sites are already in the connection list, so no check is
        // done.
        if (merged) {
            LoginTrace.writeLog("[站点管理]-[检测推荐首选站点与登录站点是否一致]-推荐站点已被添加到连接列表中无需校验")
            return
        }

        // With an empty list, sites are fetched and checked in the callback; otherwise a copy of
        // the current list is checked immediately.
        if (isSitesEmpty()) {
            // 触发获取推荐站点
            SiteParseHelper.requestRecommendSites(siteType){
                onValidationSitesReceived(serverBlock, isIpv6Available, it)
            }
        } else {
            val list = getSites()
            checkSiteConsistency(list, serverBlock, isIpv6Available)
        }
    }

    private fun onValidationSitesReceived(
        serverBlock: SkyServerBlock,
        isIpv6Available: Boolean,
        siteList: List<SkyServerBlock>
    ) {
        // The consistency check, including any setPreferredSite call, runs while this lock is
        // held.
        synchronized(sites) {
            sites.clear()
            sites.addAll(siteList)
            logSites(siteList, "验证时获取推荐站点列表")
            // 进行一致性校验
            checkSiteConsistency(siteList, serverBlock, isIpv6Available)
        }
    }
}

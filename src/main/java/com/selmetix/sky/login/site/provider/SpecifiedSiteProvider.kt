/*
 * Queues sites explicitly requested for re-login and hands them to a MergeSiteInfo. Each added
 * site is re-enabled and put at the head, so the newest addition comes first. Merging empties the
 * list and clears pending, so each added site is merged once. The instance monitor guards all of
 * this state.
 */
package com.selmetix.sky.login.site.provider

import com.selmetix.init.config.SkyServerBlock
import app.login2.LoginTrace
import site.MergeSiteInfo
import site.SiteSource

/**
 * 指定重登录站点管理器
 */
class SpecifiedSiteProvider : SiteSource {

    private val sites: MutableList<SkyServerBlock> = mutableListOf()

    /**
     * True from the first add until the next merge of a non-empty list.
     */
    private var pending = false

    override fun isPending(): Boolean = synchronized(this) { pending }

    /**
     * 合并指定首站点
     */
    override fun mergeSites(mergeSiteInfo: MergeSiteInfo) {
        synchronized(this) {
            if (sites.isNotEmpty()) {
                mergeSiteInfo.addSites(sites)
                LoginTrace.writeLog("合并指定首站点列表: $sites")
                sites.clear()
                pending = false
            }
        }
    }

    /**
     * 获取指定站点列表
     */
    fun getSites(): List<SkyServerBlock> = synchronized(this) { sites.toMutableList() }

    /**
     * 添加指定重登录站点
     */
    fun addSpecifiedSite(site: SkyServerBlock?) {
        synchronized(this) {
            site?.let {
                // Forces the site usable before queuing it, even if it was previously disabled or
                // temporarily disabled.
                it.enable = true
                it.cancelTempDisabled()
                // No duplicate check, so a site added twice appears twice.
                sites.add(0, it)
                pending = true
                LoginTrace.writeLog("设置指定重登录首站点: $it")
            }
        }
    }
}

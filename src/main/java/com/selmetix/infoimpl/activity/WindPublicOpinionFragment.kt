/*
 * Shows a public-opinion item in the news web view with its own title. It caches a false
 * permission flag for the item and falls back to a RiskOpinion page on the web server when the
 * model has no URL.
 */
package com.selmetix.infoimpl.activity

import android.text.TextUtils
import com.selmetix.sky.ServerConfig
import info.utils.WebDelegateCacheUtils
import app.config.ResourceUtils2
import uh.StringIds

/**
 * @description 舆情
 */
class WindPublicOpinionFragment : WindNewsFragment() {

    override fun getDefaultTitle(): String {
        return ResourceUtils2.getString(StringIds.info_opinion_title)
    }

    override fun initBasicData() {
        super.initBasicData()
        WebDelegateCacheUtils.cachePermission(infoModel?.infoId, false)
    }

    override fun initInfoUrl(): String {
        if (TextUtils.isEmpty(infoModel?.infoUrl)) {
            // Example: infoId 42 gives the server address plus
            // "/Mob.WFT.Web/M/news.html#/RiskOpinion/42".
            return ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/M/news.html#/RiskOpinion/" + infoModel?.infoId
        }
        return infoModel?.infoUrl ?: ""
    }
}

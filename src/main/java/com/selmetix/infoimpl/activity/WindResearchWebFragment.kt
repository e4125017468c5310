/*
 * Shows a research report in the news web view, caching a true permission flag for the item. The
 * model's own URL is used as given.
 */
package com.selmetix.infoimpl.activity

import android.text.TextUtils
import com.selmetix.log.log1.LogHelper
import info.utils.WebDelegateCacheUtils
import app.config.ResourceUtils2
import uh.StringIds

/**
 * @description 研报
 */
class WindResearchWebFragment : WindNewsFragment() {

    override fun getDefaultTitle(): String {
        return ResourceUtils2.getString(StringIds.info_research_title)
    }

    override fun initBasicData() {
        super.initBasicData()
        WebDelegateCacheUtils.cachePermission(infoModel?.infoId, true)
    }

    override fun initInfoUrl(): String {
        val researchUrl = infoModel?.infoUrl ?: ""
        // An empty URL is only logged; the empty string is still returned and passed on for
        // loading.
        if (TextUtils.isEmpty(researchUrl)) {
            LogHelper.e("Research url is empty")
        }
        return researchUrl
    }

}

/*
 * Opens the hybrid web page named "liveCheck" to show a live's audit detail, adding the live id to
 * the URL only when it is positive.
 */
package com.selmetix.peacall.live.audit

import com.selmetix.lib.web.hybrid.PeacallHybridActivity
import weburl.UrlEncoder

class LiveAuditDetailActivity : PeacallHybridActivity() {


    override fun getPageName(): String {
        return "liveCheck"
    }

    override fun getLoadUrl(): String {
        val liveId = intent?.getIntExtra("liveId", 0) ?: 0
        val url = UrlEncoder.buildUrl(getPageName())
        // A missing or zero liveId leaves the URL unchanged. A positive id is appended with "&",
        // for example "&liveId=42".
        val liveIdUrl = if (liveId > 0) {
            "$url&liveId=$liveId"
        } else {
            url
        }
        return liveIdUrl
    }

    companion object
}

package com.selmetix.peacall.live.analyst.api.data

/**
 * A speaker (analyst) as the speaker page shows it: picture, name, the anchor (institution) they
 * present for, introduction, whether the viewer follows them, and the page's share address.
 */
class AnalystBean {
    var speakerId: Int = 0
    var name: String? = null
    var icon: String? = null
    var anchorDisplayName: String? = null
    var introduction: String? = null
    var isSubscribe: Boolean = false
    var wechatShareUrl: String? = null
}

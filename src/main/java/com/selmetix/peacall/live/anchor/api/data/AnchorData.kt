package com.selmetix.peacall.live.anchor.api.data

/**
 * An anchor's (a host institution's) page (anchor/queryAnchorPage): name, introduction, icon,
 * the page's rich-text detail, the share link, and whether the viewer follows it. isCancelled marks
 * an anchor that no longer exists; liveBasicVo is its latest roadshow, if it has one.
 */
class AnchorData {
    var anchorId: Int = 0
    var anchorName: String? = null
    var anchorIntroduction: String? = null
    var anchorIconId: String? = null
    var anchorDetail: String? = null
    var wechatShareUrl: String? = null
    var isSubscribe: Boolean = false
    var isCancelled: Boolean = false
    var liveBasicVo: LiveBasicVo? = null
}

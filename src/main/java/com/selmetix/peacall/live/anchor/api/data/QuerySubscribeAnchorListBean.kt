package com.selmetix.peacall.live.anchor.api.data

/** One anchor that the viewer follows. */
class QuerySubscribeAnchorListBean {
    var anchorId: Int = 0
    var anchorName: String? = null
    var anchorIconId: String? = null
}

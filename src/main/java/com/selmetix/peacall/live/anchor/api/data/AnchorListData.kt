package com.selmetix.peacall.live.anchor.api.data

/** One page of anchors (anchor search). */
class AnchorListData {
    var list: List<AnchorItem>? = null
    var total: Int = 0
}

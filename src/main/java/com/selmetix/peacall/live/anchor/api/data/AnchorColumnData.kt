package com.selmetix.peacall.live.anchor.api.data

/** One column (a series of shows) of an anchor. */
class AnchorColumnData {
    var columnId: Int = 0
    var columnName: String? = null
    var iconId: String? = null
}

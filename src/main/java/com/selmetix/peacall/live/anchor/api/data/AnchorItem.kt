package com.selmetix.peacall.live.anchor.api.data

/**
 * One anchor of a list (search, ranking): name, brief, icon, counts, and whether the viewer
 * follows it.
 */
class AnchorItem {
    var anchorId: Int = 0
    var displayName: String? = null
    var brief: String? = null
    var iconId: String? = null
    var isSubscribe: Boolean = false
    var liveNum: Int = 0
    var speakerNum: Int = 0
    var subscribeNum: Int = 0
    var hotDegreeIncrement: Long = 0
    var latestPublishTime: Long = 0

    /** The anchor's roadshow to enter from the list, when it has one; filled from the server's answer. */
    val liveBasicVo: LiveBasicVo? = null

    /** The ranking list the anchor is on, shown as a label under it; filled from the server's answer. */
    var specialListLabelVo: com.selmetix.lib.active.billboard.api.data.SimpleBoardItem? = null
}

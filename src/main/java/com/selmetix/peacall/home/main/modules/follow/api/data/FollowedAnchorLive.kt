package com.selmetix.peacall.home.main.modules.follow.api.data

/** A show of an anchor the user follows; liveState 1 not started, 2 on air, 3 replay. */
class FollowedAnchorLive {
    var liveId: Int = 0
    var liveTitle: String? = null
    var liveIconId: String? = null
    var liveStartTime: Long = 0
    var liveState: Int = 0
    var liveHotValue: Long = 0
    var anchorId: Int = 0
    var anchorName: String? = null
    var anchorIconId: String? = null
}

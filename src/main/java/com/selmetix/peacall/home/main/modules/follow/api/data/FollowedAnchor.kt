package com.selmetix.peacall.home.main.modules.follow.api.data

/** An anchor (institution) the user follows, as the follow tab lists it; anchorLiving while one of its shows is on air. */
class FollowedAnchor {
    var anchorId: Int = 0
    var anchorName: String? = null
    var anchorIconId: String? = null
    var anchorLiving: Boolean = false
    var isSubscribe: Boolean = false
}

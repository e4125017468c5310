package com.selmetix.peacall.home.main.modules.follow.api.data

/**
 * A speaker the user follows, as the follow tab lists them; or, while the user follows none, a hot
 * speaker (isHot, not subscribed). speakerLiving while one of their shows is on air.
 */
class FollowedSpeaker {
    var speakerId: Int = 0
    var speakerName: String? = null
    var speakerIconId: String? = null
    var anchorName: String? = null
    var speakerLiving: Boolean = false
    var isSubscribe: Boolean = false
    var isHot: Boolean = false
}

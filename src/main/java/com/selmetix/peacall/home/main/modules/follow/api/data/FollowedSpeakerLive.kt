package com.selmetix.peacall.home.main.modules.follow.api.data

/** A show of a speaker the user follows; liveState 1 not started, 2 on air, 3 replay. */
class FollowedSpeakerLive {
    var liveId: Int = 0
    var liveTitle: String? = null
    var liveIconId: String? = null
    var liveStartTime: Long = 0
    var liveState: Int = 0
    var liveHotValue: Long = 0
    var speakerId: Int = 0
    var speakerName: String? = null
    var speakerIconId: String? = null
    var anchorName: String? = null
}

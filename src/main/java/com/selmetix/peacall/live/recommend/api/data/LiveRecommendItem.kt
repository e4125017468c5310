package com.selmetix.peacall.live.recommend.api.data

/**
 * One live show that the server recommends beside a room (live/getLiveRecommendation); the room's
 * recommendation list copies it into a LiveDataBean.
 */
class LiveRecommendItem {
    var liveId: Int = 0
    var title: String? = null
    var iconId: String? = null
    var smallIconId: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var currentState: Int = 0
    var isLike: Boolean = false
    var isSubscribe: Boolean = false
    var numOfLikes: Long = 0
    var memberRole: Int = 0
    var hotRanking: Int = 0
    var hotDegree: Long = 0
    var sign: String? = null
    var anchorDisplayName: String? = null
    var isWhiteLogo: Boolean = false
}

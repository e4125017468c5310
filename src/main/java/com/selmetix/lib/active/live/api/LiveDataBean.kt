package com.selmetix.lib.active.live.api

/**
 * One live show as the live lists show it: title, times, state, pictures, likes and heat, the
 * viewer's subscription and like, and its anchor.
 */
open class LiveDataBean {
    var liveId: Int = 0
    var title: String? = null
    var iconId: String? = null
    var smallIconId: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var currentState: Int = 0
    var isLike: Boolean = false
    var isSubscribe: Boolean = false
    var numOfLikes: Int = 0
    var memberRole: Int = 0
    var hotRanking: Int = 0
    var hotDegree: Long = 0
    var sign: String? = null
    var anchorDisplayName: String? = null
    var isWhiteLogo: Boolean = false

    /** The show's state as the list it came in says (1 coming, 2 on air, 3 replay); set by the app, not the server. */
    var localLiveType: Int = 0
}

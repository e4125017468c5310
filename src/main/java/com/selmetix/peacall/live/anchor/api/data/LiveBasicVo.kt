package com.selmetix.peacall.live.anchor.api.data

/** An anchor's latest roadshow on its page: its id, title, start time (milliseconds) and state (1 coming, 2 on air, 3 replay). */
class LiveBasicVo {
    var liveId: Int = 0
    var liveTitle: String? = null
    var startTime: Long = 0
    var currentState: Int = 0
}

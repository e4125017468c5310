package com.selmetix.peacall.live.anchor.api.data

/** An anchor's latest roadshow on its page: its id, title and start time (milliseconds). */
class LiveBasicVo {
    var liveId: Int = 0
    var liveTitle: String? = null
    var startTime: Long = 0
}

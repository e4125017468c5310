package com.selmetix.peacall.live.anchor.api.data

/** One live show of an anchor's list. */
class AnchorLiveData {
    var liveId: Int = 0
    var title: String? = null
    var startTime: Long = 0
    var currentState: Int = 0
}

package com.selmetix.peacall.live.draft.api

/**
 * One saved roadshow draft as the live server lists it: its live id, title and planned start time
 * (milliseconds).
 */
class LaunchLiveJsonData {
    var liveId: Int = 0
    var title: String? = null
    var startTime: Long = 0
}

package com.selmetix.lib.active.meeting.api.data

/** A meeting as its share link tells it: its state (1 not started, 2 in progress, 3 finished), title and creator. */
class MeetingLinkInfo {
    @JvmField
    var currentState: Int = 0
    @JvmField
    var title: String? = null
    @JvmField
    var creatorName: String? = null
}

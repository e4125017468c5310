package com.selmetix.lib.active.meeting.api.data

/** A meeting's basic information: its id, title, creator and state. */
class MeetingBasicInfo {
    @JvmField
    var meetingId: Int = 0
    @JvmField
    var title: String? = null
    @JvmField
    var creatorName: String? = null
    @JvmField
    var currentState: Int = 0
}

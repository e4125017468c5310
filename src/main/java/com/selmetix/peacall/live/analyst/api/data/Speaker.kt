package com.selmetix.peacall.live.analyst.api.data

/**
 * One speaker of a list (search, hot speakers): who they are, their institution, whether the viewer
 * follows them, and their heat (total and the recent increase).
 */
class Speaker {
    var speakerId: Int = 0
    var name: String? = null
    var icon: String? = null
    var anchorDisplayName: String? = null
    var isSubscribe: Boolean = false
    var hotDegree: Long = 0
    var hotDegreeIncrement: Long = 0
}

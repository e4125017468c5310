package com.selmetix.peacall.live.analyst.api.data

/** A hot speaker of the live home: picture, name, the anchor they present for; liveState while on air. */
class HomeHotSpeaker {
    var speakerId: Int = 0
    var name: String? = null
    var icon: String? = null
    var anchorDisplayName: String? = null
    var liveState: Boolean = false
}

package com.selmetix.peacall.live.room.api.data

/**
 * The AI functions of a live switched off by the server (its "fuse", answer code 720302): whether
 * they are, with the server's code and message.
 */
class LiveAiFuseData {
    var isFused: Boolean = false
    var code: Int = 0
    var message: String? = null
}

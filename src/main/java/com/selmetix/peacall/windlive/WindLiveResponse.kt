package com.selmetix.peacall.windlive

/**
 * The answer of the Wind Live query (WindLiveComponentView.REQUEST_LIVE_URL): whether it succeeded,
 * and the live shows on offer, the first of which the home card plays.
 */
class WindLiveResponse {
    var success: Boolean = false
    var data: List<WindLiveItem?> = emptyList()
}

/** One live show: its id, stream address, logo (a path under the image server) and column. */
class WindLiveItem {
    var liveId: String = ""
    var broadcastUrl: String = ""
    var logoUrl: String = ""
    var columnId: String? = null
}

package com.selmetix.peacall.live.api.data

/** A live's short AI summary: its title and text. */
class LiveSummaryDigest {
    var title: String? = null
    var summary: String? = null
}

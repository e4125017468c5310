package com.selmetix.peacall.live.room.ui.bottom.ai.api.data

/**
 * A live's AI digest (its "interpretation"): digestStatus 2 when it is ready (-1 after an error),
 * the whole digest text, its entries (chapters with their times) and the Q&A entries.
 */
class LiveDigestResult {
    var digestStatus: Int = 0
    var digest: String? = null
    var digestItems: List<LiveDigestItem>? = null
    var qaDigestItems: List<LiveDigestItem>? = null
}

package com.selmetix.peacall.live.amtg.api.data

import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem

/**
 * A recording's AI digest: digestStatus 2 when it is ready, the whole digest text, its entries
 * (chapters with their times, as a live's digest has them) and its tags.
 */
class AMTGDigestResult {
    var digestStatus: Int = 0
    var digest: String? = null
    var digestItems: List<LiveDigestItem>? = null
    var digestTags: List<String>? = null
}

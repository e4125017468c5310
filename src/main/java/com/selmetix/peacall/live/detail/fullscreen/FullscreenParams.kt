package com.selmetix.peacall.live.detail.fullscreen

/**
 * What the full screen page shows: the live (id, title, poster), the player's source ("VOD", "LIVE"
 * or "NONE") and the document open with it (its file id and page; 0 for none).
 */
class FullscreenParams(
    val liveId: Int,
    val playerType: String,
    val livePoster: String = "",
    val liveTitle: String = "",
    val fileId: Int = 0,
    val page: Int = 0
)

package com.selmetix.peacall.live.detail.fullscreen

/**
 * What the full screen page shows: the live (id, title, poster), the player's source ("VOD", "LIVE"
 * or "NONE") and the document open with it (its file id and page; 0 for none). The room's player
 * fills one field by field.
 */
class FullscreenParams(
    var liveId: Int = 0,
    var playerType: String = "NONE",
    var livePoster: String = "",
    var liveTitle: String = "",
    var fileId: Int = 0,
    var page: Int = 0
) {
    /** The poster (a file id) under the name the room's player sets it. */
    var iconId: String
        get() = livePoster
        set(value) {
            livePoster = value
        }

    /** The live's title under the name the room's player sets it. */
    var title: String
        get() = liveTitle
        set(value) {
            liveTitle = value
        }
}

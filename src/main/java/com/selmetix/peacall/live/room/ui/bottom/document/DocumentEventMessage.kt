package com.selmetix.peacall.live.room.ui.bottom.document

/**
 * A change of the room's shared document: "START" when a document opens over the player (its file
 * id and page; type 1 or 2, where it was opened from), "STOP" when the speaker stops sharing it.
 */
class DocumentEventMessage @JvmOverloads constructor(
    val event: String,
    val fileId: Int = 0,
    val page: Int = 0,
    val type: Int = 0
)

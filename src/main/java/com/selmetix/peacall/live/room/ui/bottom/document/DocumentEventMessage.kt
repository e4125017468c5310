package com.selmetix.peacall.live.room.ui.bottom.document

/** A change of the room's shared document; "STOP" when the speaker stops sharing it. */
class DocumentEventMessage(val event: String)

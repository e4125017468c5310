package com.selmetix.peacall.live.room.ui

/** The room's player is to go into the small window (picture in picture); roomId is the room's. */
class PipEvent {
    var roomId: Int = 0
}

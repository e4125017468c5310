package com.selmetix.peacall.live.detail.ui.broadcast

/** A speaker's broadcast went to its largest view (maxMode) or back; the room's footer hides meanwhile. */
class BroadcastEvent(val maxMode: Boolean)

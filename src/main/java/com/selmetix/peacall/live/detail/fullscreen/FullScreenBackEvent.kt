package com.selmetix.peacall.live.detail.fullscreen

/** The full screen page closed: the player under this key goes back to its page. */
class FullScreenBackEvent(val key: String)

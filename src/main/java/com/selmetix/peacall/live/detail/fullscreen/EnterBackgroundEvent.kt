package com.selmetix.peacall.live.detail.fullscreen

/** The full screen player was left for the background (the home key): the room goes to background. */
class EnterBackgroundEvent

package com.selmetix.peacall.live.detail

/** A tap on the player's screen: its controls show, or hide when shown. */
class ScreenTapEvent

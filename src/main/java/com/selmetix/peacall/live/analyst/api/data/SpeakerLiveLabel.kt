package com.selmetix.peacall.live.analyst.api.data

import com.selmetix.lib.active.live.api.LiveDataBean

/**
 * The head of one group of a speaker's live list (on air, coming, replays): its state, as the live
 * shows' currentState (2 on air, 1 coming, 3 replay), and how many shows it has. It stands in the
 * list among the shows.
 */
class SpeakerLiveLabel(val state: Int, val count: Int) : LiveDataBean()

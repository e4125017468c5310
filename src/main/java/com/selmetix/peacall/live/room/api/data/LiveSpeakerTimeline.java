package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

import java.util.List;

/**
 * Who speaks when in a live's recording: its speakers, and the points in time at which each starts
 * to speak (a node names its speaker by the speaker's idx).
 */
public class LiveSpeakerTimeline implements IData {
    public List<LiveTimelineSpeakerInfo> speakers;
    public List<LiveTimelineTimeNode> timeNodes;
}

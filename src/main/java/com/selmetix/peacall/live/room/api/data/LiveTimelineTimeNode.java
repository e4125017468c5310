package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * A point of a recording's timeline where a speaker (idx) starts to speak, at time (as a caption
 * file writes it, such as 00:01:02.500); start is that time in milliseconds and speakerName the
 * speaker's name, once the timeline is read against its speakers.
 */
public class LiveTimelineTimeNode implements IData {
    public String idx;
    public String time;
    public long start;
    public String speakerName;
}

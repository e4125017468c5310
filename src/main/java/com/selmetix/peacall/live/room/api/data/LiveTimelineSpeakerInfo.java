package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/** A speaker of a recording's timeline: its key in the timeline (idx) and its name. */
public class LiveTimelineSpeakerInfo implements IData {
    public String idx;
    public String name;
}

package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * What a live room is joined with: the live's id, and for a switch between lives the title and
 * start of the live and the page that started it. An intent carries it (the broadcast's notification).
 */
public class JoinLiveInfo implements IData, java.io.Serializable {
    public int liveId;
    public String title;
    public long startTime;
    public String pageSourceName;
}

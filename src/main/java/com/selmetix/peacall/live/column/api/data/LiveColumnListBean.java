package com.selmetix.peacall.live.column.api.data;

/**
 * One live show of a column's list (pclColumn/queryColumnLiveListV2); isPlaying marks the one the
 * room plays now.
 */
public class LiveColumnListBean {
    public int liveId;
    public String title;
    public String iconId;
    public long startTime;
    public long endTime;
    public int currentState;
    public boolean isPlaying;
}

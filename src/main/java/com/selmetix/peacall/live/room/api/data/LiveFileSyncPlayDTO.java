package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * One step of a replay's document sync: at playTime (milliseconds into the replay) the speaker
 * showed page pageIndex of file fileId.
 */
public class LiveFileSyncPlayDTO implements IData {
    public int fileId;
    public int pageIndex;
    public long playTime;
}

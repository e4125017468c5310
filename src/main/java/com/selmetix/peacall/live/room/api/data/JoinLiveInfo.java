package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * What a live room is joined with: the live's id.
 */
public class JoinLiveInfo implements IData {
    public int liveId;
}

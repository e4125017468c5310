package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * What the server tells a user who may not watch a live: the live, and whatever of the membership,
 * the room's functions and the join info it still gives.
 */
public class LiveNoPermissionMeta implements IData {
    public RoomMeta.LiveInfo liveInfo;
    public RoomMeta.LiveFunction liveFunction;
    public RoomMeta.JoinAuthInfo joinAuthInfo;
    public RoomMeta.LiveMember liveMember;
    /** The server's explanation, shown to the user. */
    public String message;

    public RoomMeta.LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(RoomMeta.LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }
}

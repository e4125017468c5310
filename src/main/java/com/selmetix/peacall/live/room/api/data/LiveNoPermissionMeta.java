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
    /** Why the user may not watch (e.g. 601114, 601115: not on the live's white list). */
    public int code;
    /** Whom the user may contact to be let in; null when the live names nobody. */
    public LiveContact liveContact;

    /** The live host's contact: a picture (e.g. a QR code) and a message. */
    public static class LiveContact implements IData {
        public String contactImage;
        public String contactMessage;
    }

    public RoomMeta.LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(RoomMeta.LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }
}

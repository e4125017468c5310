package com.selmetix.peacall.live.room.api.data;

/**
 * The local user's state as a member of the live room (kept by LiveRoomManager for the room it is
 * in).
 */
public class MemberState {
}

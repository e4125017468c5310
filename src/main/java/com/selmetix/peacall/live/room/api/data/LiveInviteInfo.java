package com.selmetix.peacall.live.room.api.data;

/**
 * Where an invited guest pushes its stream (live/getInviteGuestChainInfo): the push address and
 * the room's id for the guest.
 */
public class LiveInviteInfo {
    public int liveId;
    public String pushUrl;
    public String inviteCode;
}

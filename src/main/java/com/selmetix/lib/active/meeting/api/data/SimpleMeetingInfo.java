package com.selmetix.lib.active.meeting.api.data;

/** A meeting the user was in: its id and join code. */
public class SimpleMeetingInfo {
    public int meetingId;
    public String joinCode;
}

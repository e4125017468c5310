package com.selmetix.lib.active.data;

/** What joining a meeting needs: the meeting, its join code, and its title and creator to show. */
public class EnterInfo {
    public int meetingId;
    public String joinCode;
    public String title;
    public String creatorName;
}

package com.selmetix.peacall.live.room.api.data;

/** The live server's answer to a reported live action (liveMeetingAction/reportLiveAction): whether it was taken. */
public class ActionReport {
    public boolean success;
}

package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * One recording of a live, as the room's record list gives it.
 */
public class RecordInfo implements IData {
    /** Where the recording is played from. */
    public String downloadUrl;
}

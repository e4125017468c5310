package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * Where the room's live show stands: before its start, broadcasting, or ended.
 */
public class LiveStatus implements IData {
    public static final int BEFORE = 0;
    public static final int BROADCASTING = 1;
    public static final int ENDED = 2;

    public int state = BEFORE;

    /** The live's progress code; a speaker's poster moves 1 (not started) to 11 (in the preparation room). */
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isBefore() {
        return state == BEFORE;
    }

    public boolean isBroadcasting() {
        return state == BROADCASTING;
    }

    public boolean isEnded() {
        return state == ENDED;
    }
}

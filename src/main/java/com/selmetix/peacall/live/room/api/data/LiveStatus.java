package com.selmetix.peacall.live.room.api.data;

import rtc.api.RoomStatus;

import com.selmetix.peacall.network.IData;

/**
 * Where the room's live show stands: before its start, broadcasting, or ended.
 */
public class LiveStatus extends RoomStatus implements IData {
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

    /** The room shows its document in sync with the live (the room's sync-file function). */
    private boolean syncDocument;

    public void setIsSyncDocument(boolean syncDocument) {
        this.syncDocument = syncDocument;
    }

    /** A document is being shown to the room: the live is on and shows its document in sync. */
    public boolean isDocumentSharing() {
        return syncDocument && isBroadcasting();
    }

    /** The progress code as text, as the tracked events report it. */
    public String progressStr() {
        return String.valueOf(progress);
    }

    /** The live is broadcast by its speakers from the room (not played from a stream). */
    private boolean broadcastRoom;
    /** The sound plays through the loudspeaker. */
    private boolean handsFree;
    /** A wired or Bluetooth headset is in use. */
    private boolean earphoneConnected;

    public boolean isBroadcastRoom() {
        return broadcastRoom;
    }

    public void setBroadcastRoom(boolean broadcastRoom) {
        this.broadcastRoom = broadcastRoom;
    }

    public boolean isHandsFree() {
        return handsFree;
    }

    public void setHandsFree(boolean handsFree) {
        this.handsFree = handsFree;
    }

    public boolean isEarphoneConnected() {
        return earphoneConnected;
    }

    public void setEarphoneConnected(boolean earphoneConnected) {
        this.earphoneConnected = earphoneConnected;
    }
}

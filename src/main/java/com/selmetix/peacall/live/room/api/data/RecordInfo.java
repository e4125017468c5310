package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * One recording of a live, as the room's record list gives it.
 */
public class RecordInfo implements IData {
    /** Where the recording is played from. */
    public String downloadUrl;
    /** Where the recording is downloaded from to be kept offline. */
    public String downloadUrlV2;
    /** The recording's captions, one per language. */
    public java.util.List<LiveCaptionDTO> liveCaptionDTOS;
    /** The caption type of the recording's own language, and the name it is shown under. */
    public String originCaptionType;
    public String originCaptionName;
    /** 1: the recording's language is written right to left. */
    public int writingFormat;
    /** Who speaks when in the recording. */
    public LiveSpeakerTimeline liveSpeakerTimelineDTO;
    /** The replay's document sync steps, in play order. */
    public java.util.List<LiveFileSyncPlayDTO> liveFileSyncPlayDTOS;

    public LiveSpeakerTimeline getLiveSpeakerTimelineDTO() {
        return liveSpeakerTimelineDTO;
    }
}

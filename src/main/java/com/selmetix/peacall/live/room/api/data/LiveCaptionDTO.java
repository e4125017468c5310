package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * One caption (subtitle) source of a live's recording, as the room offers it to be shown.
 */
public class LiveCaptionDTO implements IData {
    public int id;
    public int liveId;
    /** The caption's language type, and the name it is shown under. */
    public String captionType;
    public String captionName;
    /** The caption file, and the file of its speakers' timeline. */
    public String url;
    public String wdUrl;
    /** The recording's own language. */
    public boolean isOriginal;
    /** Written right to left. */
    public boolean isRTL;
}

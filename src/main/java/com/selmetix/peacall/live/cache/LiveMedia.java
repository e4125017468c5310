package com.selmetix.peacall.live.cache;

/**
 * A replay kept for watching offline: where it is downloaded from, the show it is of, and how far
 * the download is.
 */
public class LiveMedia {
    public int liveId;
    public String liveTitle;
    public String livePoster;
    public long liveStartTime;
    public String liveMediaSrc;
    public String liveFileSize;
    /** 1 video, 2 audio. */
    public int liveMediaType;
    public int liveAnchorId;
    public String liveAnchorName;
    public String liveAnchorIcon;
    public int downloadStatus;
    /** The download task of the replay, and how far it is (percent). */
    public String taskId;
    public int progress;
}

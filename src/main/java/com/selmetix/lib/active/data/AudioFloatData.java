package com.selmetix.lib.active.data;

/**
 * What the floating (small window) audio player shows: the media's cover (src), its title, the
 * live or media it plays (sourceId) and who opened it (from: 0 a live room, 4 an offline replay).
 */
public class AudioFloatData {
    public String src;
    public String title;
    public int sourceId;
    public int from;
}

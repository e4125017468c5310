package com.selmetix.peacall.live.api.data;

/** A hot word of a live (its subtitles' most talked-of term), which a tap searches for. */
public class LiveHotTag {
    public String tag;

    /** The word, under the name the room's tag report reads. */
    public String getName() {
        return tag;
    }
}

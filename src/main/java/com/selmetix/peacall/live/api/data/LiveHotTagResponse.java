package com.selmetix.peacall.live.api.data;

import java.util.List;

/** The live server's answer to a live's hot words. */
public class LiveHotTagResponse {
    public List<LiveHotTag> hotLiveTags;
}

package com.selmetix.peacall.live.domain.api.data;

import android.text.TextUtils;

import com.selmetix.peacall.network.IData;

import h.ChannelInfo;

/**
 * A participant shown in a video tile: the name on the tile, the user id, the id of the video
 * stream, the kind of video (videoType) and whether it is a shared screen.
 */
public class VideoOrderInfo implements IData {
    public String name;
    public String userId;
    public String videoId;
    public int videoType;
    public boolean shareing;

    public String getName() {
        return name;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isShareing() {
        return shareing;
    }

    /** True when this is the signed-in user. */
    public boolean isMe() {
        return !TextUtils.isEmpty(userId) && userId.equals(String.valueOf(ChannelInfo.getUserId()));
    }
}

/*
 * Turns a layout command into video layout settings: a layout mode, a size mode and an ordered
 * list of video slots. The configVideosLayoutParams overloads chain from a command message to its
 * JSON text to a parsed Layout. The Layout step sorts the slots by the first character of their
 * site and copies them, then applies layout and resolution unless the layout is marked default.
 * VideoOrder identifies a slot by user id and video type. isBigStream treats every slot as big in
 * AVERAGE mode and otherwise only a slot whose site starts with 'A'.
 */
package com.selmetix.peacall.live.room.api.data;

import am.JsonParser;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.peacall.network.IData;

import java.util.ArrayList;
import java.util.Collections;

import rtc.api.command.ICommandMessage;
import rtc.api.data.MeetingMember;

public class VideosLayoutParams implements IData {
    public static final int SIZE_16_9 = 1;
    public static final int SIZE_1_1 = 2;

    public static final int PICTURE_IN_PICTURE = 1;
    public static final int AVERAGE = 2;
    public static final int PICTURE_IN_PICTURE_FIT = 3;
    public static final int PICTURE_IN_PICTURE_FILL = 4;

    /**
     * Holds SIZE_16_9 or SIZE_1_1; configVideosLayoutParams maps resolution 2 to SIZE_1_1 and any
     * other value to SIZE_16_9.
     */
    private int sizeMode = 1;
    /**
     * 1画中画 2宫格
     */
    private int layoutMode = 1;
    private ArrayList<MeetingMember> mSelectedLeaveMembers = new ArrayList<>();
    private ArrayList<VideoOrder> mVideoOrders = new ArrayList<>();
    private ArrayList<MeetingMember> mOtherVideoMembers = new ArrayList<>();

    public static VideosLayoutParams configVideosLayoutParams(ICommandMessage commandMessage) {
        // commandMessage must be non-null; its message text is parsed as JSON.
        return configVideosLayoutParams(commandMessage.getMsg());
    }

    public static VideosLayoutParams configVideosLayoutParams(String json) {
        // A null parse result reaches the Layout overload, which returns defaults.
        final Layout layout = JsonParser.fromJson(json, Layout.class);
        return configVideosLayoutParams(layout);
    }

    public static VideosLayoutParams configVideosLayoutParams(Layout layout) {
        final VideosLayoutParams mParams = new VideosLayoutParams();

        // A null layout yields layoutMode 1, sizeMode 1 and no slots.
        if (layout == null) {
            return mParams;
        }

        if (layout.videoOrders != null && layout.videoOrders.size() > 0) {
            // Sorts the layout's own list in place before copying it; empty sites come first, e.g.
            // sites "B", "A", "" end up as "", "A", "B".
            Collections.sort(layout.videoOrders, VideoOrder::compare);
            mParams.mVideoOrders.addAll(layout.videoOrders);
        }

        // A default layout keeps the sorted slots but skips layout and resolution, leaving both
        // modes at 1.
        if (layout.isDefault) {
            return mParams;
        }

        // The layout value is stored without a range check.
        mParams.setLayoutMode(layout.layout);
        if (layout.resolution == 2) {
            mParams.setSizeMode(2);
        } else {
            mParams.setSizeMode(1);
        }
        return mParams;
    }

    /**
     * The copy gets new lists holding the same element objects, so setTag on a copied VideoOrder
     * also shows in the original.
     */
    public VideosLayoutParams cloneLayoutParams() {
        final VideosLayoutParams mLayoutParams = new VideosLayoutParams();
        mLayoutParams.mVideoOrders.addAll(mVideoOrders);
        mLayoutParams.mOtherVideoMembers.addAll(mOtherVideoMembers);
        mLayoutParams.mSelectedLeaveMembers.addAll(mSelectedLeaveMembers);
        mLayoutParams.layoutMode = layoutMode;
        mLayoutParams.sizeMode = sizeMode;
        return mLayoutParams;
    }

    /**
     * Returns the internal list itself, so changes made by the caller affect this object.
     */
    public ArrayList<VideoOrder> getConfigVideos() {
        return mVideoOrders;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public int getSelectedVideoSize() {
        return mVideoOrders.size();
    }

    public int getSizeMode() {
        return sizeMode;
    }

    public boolean isAverage() {
        return layoutMode == AVERAGE;
    }

    /**
     * In AVERAGE mode every slot is big; otherwise a slot with site "B1" gets false and one with
     * "A1" gets true.
     */
    public boolean isBigStream(VideoOrder videoOrder) {
        if (layoutMode == AVERAGE) {
            return true;
        }
        return videoOrder.isFirstFrame();
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setSizeMode(int sizeMode) {
        this.sizeMode = sizeMode;
    }

    @Override
    public String toString() {
        return "VideosLayoutParams{" +
                "sizeMode=" + sizeMode +
                ", layoutMode=" + layoutMode +
                ", mSelectedLeaveMembers=" + mSelectedLeaveMembers +
                ", mVideoOrders=" + mVideoOrders +
                ", mOtherVideoMembers=" + mOtherVideoMembers +
                '}';
    }

    public static class VideoOrder implements IData {

        @JSONField(name = "name")
        public String name;
        @JSONField(name = "site")
        public String site;
        @JSONField(name = "userId")
        public int userId;
        @JSONField(name = "vshareId")
        public String vRealShareId;
        @JSONField(name = "videoType")
        public int videoType;

        /**
         * Attached at runtime through setTag and kept out of the JSON.
         */
        @JSONField(serialize = false)
        private MeetingMember tag;

        public String getName() {
            return name;
        }

        @JSONField(serialize = false)
        public String getRealVideoId() {
            // For video type 1, userId 42 gives "42"; any other type returns vRealShareId, which
            // may be null.
            return isOpenVideo() ? String.valueOf(userId) : vRealShareId;
        }

        public MeetingMember getTag() {
            return tag;
        }

        /**
         * Orders by the site's first character only, so "A2" and "A1" compare equal and keep their
         * relative order in the stable sort.
         */
        public int compare(VideoOrder o) {
            if (TextUtils.isEmpty(o.site)) {
                return 1;
            }
            if (TextUtils.isEmpty(this.site)) {
                return -1;
            }
            return Character.compare(this.site.charAt(0), o.site.charAt(0));
        }

        public boolean isFirstFrame() {
            return !TextUtils.isEmpty(site) && site.charAt(0) == 'A';
        }

        @JSONField(serialize = false)
        public boolean isOpenVideo() {
            return videoType == 1;
        }

        public boolean isSame(VideoOrder videoOrder) {
            // Site, name and share id are ignored; only user id and video type must match.
            return videoOrder != null && this.userId == videoOrder.userId && videoType == videoOrder.videoType;
        }

        @JSONField(serialize = false)
        public boolean isScreenShare() {
            return videoType == 2;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag(MeetingMember tag) {
            this.tag = tag;
        }

        @Override
        public String toString() {
            return "VideoOrder{" +
                    "name='" + name + '\'' +
                    ", site='" + site + '\'' +
                    ", userId=" + userId +
                    ", vRealShareId='" + vRealShareId + '\'' +
                    ", videoType=" + videoType +
                    ", tag=" + tag +
                    '}';
        }
    }

    /**
     * Parsed form of the layout JSON; its keys map to fields through the JSONField names.
     */
    public static class Layout implements IData {

        @JSONField(name = "isDefault")
        public boolean isDefault;
        @JSONField(name = "layout")
        public int layout;
        @JSONField(name = "resolution")
        public int resolution;

        @JSONField(name = "videoOrders")
        public ArrayList<VideoOrder> videoOrders;

        @Override
        public String toString() {
            return "Layout{" +
                    "isDefault=" + isDefault +
                    ", layout=" + layout +
                    ", resolution=" + resolution +
                    ", videoOrders=" + videoOrders +
                    '}';
        }
    }
}

package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * A live room as the server describes it on joining: the live itself, how to join its stream, the
 * user's membership and what the room permits.
 */
public class RoomMeta implements IData {

    private LiveInfo liveInfo;
    private JoinAuthInfo joinAuthInfo;
    private LiveMember liveMember;
    private LiveFunction liveFunction;

    private LivePclColumnDetail livePclColumnDetail;
    private java.util.List<Category> categoryList;
    private java.util.List<com.selmetix.peacall.live.api.data.LiveHotTag> hotLiveTags;
    private LiveDigestTags liveDigestTags;

    /** The live's categories. */
    public java.util.List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(java.util.List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    /** The live's hot words. */
    public java.util.List<com.selmetix.peacall.live.api.data.LiveHotTag> getHotLiveTags() {
        return hotLiveTags;
    }

    public void setHotLiveTags(java.util.List<com.selmetix.peacall.live.api.data.LiveHotTag> hotLiveTags) {
        this.hotLiveTags = hotLiveTags;
    }

    public LiveDigestTags getLiveDigestTags() {
        return liveDigestTags;
    }

    public void setLiveDigestTags(LiveDigestTags liveDigestTags) {
        this.liveDigestTags = liveDigestTags;
    }

    public static class Category implements IData {
        public int id;
        public String name;
    }

    /** The tags of the live's AI digest. */
    public static class LiveDigestTags implements IData {
        public java.util.List<String> digestTags;
    }

    /** The column (series) the live belongs to; null for a live outside any column. */
    public LivePclColumnDetail getLivePclColumnDetail() {
        return livePclColumnDetail;
    }

    public void setLivePclColumnDetail(LivePclColumnDetail livePclColumnDetail) {
        this.livePclColumnDetail = livePclColumnDetail;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public JoinAuthInfo getJoinAuthInfo() {
        return joinAuthInfo;
    }

    public void setJoinAuthInfo(JoinAuthInfo joinAuthInfo) {
        this.joinAuthInfo = joinAuthInfo;
    }

    public LiveMember getLiveMember() {
        return liveMember;
    }

    public void setLiveMember(LiveMember liveMember) {
        this.liveMember = liveMember;
    }

    public LiveFunction getLiveFunction() {
        return liveFunction;
    }

    public void setLiveFunction(LiveFunction liveFunction) {
        this.liveFunction = liveFunction;
    }

    /**
     * Mutes or unmutes the user's chat; nothing happens before the membership is known.
     */
    public void setChatMute(boolean chatMute) {
        if (liveMember != null) {
            liveMember.setChatMute(chatMute);
        }
    }

    /** The live: its id, title, host and how it is run. */
    public static class LiveInfo implements IData {
        /** The live's rights holder and disclaimer, shown under its AI subtitles; null for none. */
        public String copyright;
        public String disclaimer;
        /** The notice a viewer is shown on joining, when the room's function says so. */
        public String prompt;
        /** The live's introduction, rich text (HTML) as the live server keeps it. */
        public String description;
        private long startTime;
        private long endTime;
        private int currentState;
        private java.util.List<Anchor> anchors = new java.util.ArrayList<>();

        /** Start of the live, in milliseconds. */
        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /** The live's state: 1 coming, 2 on air, 3 replay. */
        public int getCurrentState() {
            return currentState;
        }

        public void setCurrentState(int currentState) {
            this.currentState = currentState;
        }

        /** End of the live, in milliseconds. */
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /** The live's anchors (host institutions), the first of which presents it. */
        public java.util.List<Anchor> getAnchors() {
            return anchors;
        }

        public void setAnchors(java.util.List<Anchor> anchors) {
            this.anchors = anchors;
        }

        private int liveId;
        private String title;
        private int hostId;
        private int liveModel;
        private String meetingId;
        private int viewers;
        private long numOfLikes;
        private String iconId;
        private boolean isAudio;

        /** The RTC meeting the live runs in. */
        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        /** How many watch the live now. */
        public int getViewers() {
            return viewers;
        }

        public void setViewers(int viewers) {
            this.viewers = viewers;
        }

        public long getNumOfLikes() {
            return numOfLikes;
        }

        public void setNumOfLikes(long numOfLikes) {
            this.numOfLikes = numOfLikes;
        }

        /** The live's poster image (a file id of the live server). */
        public String getIconId() {
            return iconId;
        }

        public void setIconId(String iconId) {
            this.iconId = iconId;
        }

        /** An audio-only live. */
        public boolean isAudio() {
            return isAudio;
        }

        public void setIsAudio(boolean isAudio) {
            this.isAudio = isAudio;
        }

        public int getLiveId() {
            return liveId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHostId() {
            return hostId;
        }

        public void setHostId(int hostId) {
            this.hostId = hostId;
        }

        public int getLiveModel() {
            return liveModel;
        }

        public void setLiveModel(int liveModel) {
            this.liveModel = liveModel;
        }

        /** True when the live is a recording played as live, with video or audio only. */
        public boolean fakeLive() {
            return liveModel == LiveModelEnum.MODEL_FAKE.getType()
                    || liveModel == LiveModelEnum.MODEL_FAKE_AUDIO.getType();
        }
    }

    /** How to reach the live's stream, and how to share it. */
    public static class JoinAuthInfo implements IData {
        private String shareUrl;
        private TrtcJoinAuthInfo trtcJoinAuthInfoResponse;
        private int support;
        private String preImageUrl;
        private String broadcastUrlV2;
        private int streamType;
        private String signKey;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public TrtcJoinAuthInfo getTrtcJoinAuthInfoResponse() {
            return trtcJoinAuthInfoResponse;
        }

        public void setTrtcJoinAuthInfoResponse(TrtcJoinAuthInfo trtcJoinAuthInfoResponse) {
            this.trtcJoinAuthInfoResponse = trtcJoinAuthInfoResponse;
        }

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public String getPreImageUrl() {
            return preImageUrl;
        }

        public void setPreImageUrl(String preImageUrl) {
            this.preImageUrl = preImageUrl;
        }

        public String getBroadcastUrlV2() {
            return broadcastUrlV2;
        }

        public void setBroadcastUrlV2(String broadcastUrlV2) {
            this.broadcastUrlV2 = broadcastUrlV2;
        }

        public int getStreamType() {
            return streamType;
        }

        public void setStreamType(int streamType) {
            this.streamType = streamType;
        }

        public String getSignKey() {
            return signKey;
        }

        public void setSignKey(String signKey) {
            this.signKey = signKey;
        }
    }

    /** The RTC engine's credentials for entering the room. */
    public static class TrtcJoinAuthInfo implements IData {
        private int sdkAppId;
        private String privateMapKey;
        private String userSig;
        private int roomId;
        private String inputStreamId;

        public int getSdkAppId() {
            return sdkAppId;
        }

        public void setSdkAppId(int sdkAppId) {
            this.sdkAppId = sdkAppId;
        }

        public String getPrivateMapKey() {
            return privateMapKey;
        }

        public void setPrivateMapKey(String privateMapKey) {
            this.privateMapKey = privateMapKey;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getInputStreamId() {
            return inputStreamId;
        }

        public void setInputStreamId(String inputStreamId) {
            this.inputStreamId = inputStreamId;
        }
    }

    /** The user in the room: role (0 may speak, 1 audience) and chat mute. */
    public static class LiveMember implements IData {
        private boolean isSubscribe;

        /** Whether the user has registered for the live. */
        public boolean getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(boolean isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        private int memberRoleV2;
        private boolean chatMute;
        private boolean isFavorite;
        private boolean isLike;

        /** Whether the user keeps the live among their favourites. */
        public boolean isFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        /** Whether the user has liked the live. */
        public boolean isLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getMemberRoleV2() {
            return memberRoleV2;
        }

        public void setMemberRoleV2(int memberRoleV2) {
            this.memberRoleV2 = memberRoleV2;
        }

        public boolean isChatMute() {
            return chatMute;
        }

        public void setChatMute(boolean chatMute) {
            this.chatMute = chatMute;
        }
    }

    /** What the room permits. */
    public static class LiveFunction implements IData {
        /** Viewers may ask questions. */
        public boolean isPermitQa;
        /** The questions are shown to the room. */
        public boolean isShowQa;
        /** The room's document follows the live (the speaker's page is everyone's page). */
        public boolean isSyncFile;
        /** The live may be shared. */
        public boolean isPermitShare;
        /** The live may be watched again after it ends. */
        public boolean isVideoPlayBack;
        /** Viewers may comment (chat and bullet comments). */
        public boolean isPermitComment;
        /** A viewer is shown the live's prompt (LiveInfo.prompt) once, on joining. */
        public boolean isShowPrompt;
        /** Viewers may like the live. */
        public boolean isPermitLike;
        /** The video carries the viewer's watermark (anti-theft). */
        public boolean isAntiTheft;
    }

    /** An anchor (host institution) of a live, and whether the user follows it. */
    public static class Anchor implements IData {
        public int anchorId;
        public String displayName;
        public String iconId;
        public boolean isAnchorSubscribe;
    }

    /** The column a live belongs to, and whether the user subscribes to it and follows its anchor. */
    public static class LivePclColumnDetail implements IData {
        public int pclColumnId;
        /** The column's logo (a file id), name, introduction and the host's profile line. */
        public String logoIconId;
        public String title;
        public String introduction;
        public String brief;
        public int anchorId;
        public String displayName;
        public String anchorIconId;
        public boolean isSubcrible;
        public boolean isAnchorSubscribe;
    }

    /** A speaker of a live, and whether the user follows the speaker. */
    public static class SpeakerInfo implements IData {
        public int speakerId;
        public String name;
        public boolean isSubscribe;
    }

    /**
     * The answer to entering a live's preparation area (live/enterPreparationRoom) before it
     * starts: the live's id and state, and how many seconds remain until its start.
     */
    public static class LivePrepareInfo implements IData {
        public int liveId;
        public int currentState;
        public long remainingSeconds;
    }
}

/*
 * Holds one live room's state, assembled from server responses and exposed to the room's logic.
 * addRoomMeta or addLiveNoPermissionMeta installs a room meta and copies its title, share URL and
 * role flags into the inherited RoomInfo fields. addRoomMeta also reads the current user's
 * identity from ChannelInfo and the SDK join parameters. Several accessors null-check the meta and
 * its join auth info and fall back to -1, "" or false. The pull URL is signed with the join auth
 * sign key before use.
 */
package com.selmetix.peacall.live.room.api.data;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import h.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

import mr.TimeFormat;

import rtc.api.data.RoomInfo;

public class LiveRoomInfo extends RoomInfo {

    /**
     * This and the other annotated fields are skipped when fastjson serializes the object.
     */
    @JSONField(serialize = false)
    private JoinLiveInfo mJoinLiveInfo;
    @JSONField(serialize = false)
    private List<RecordInfo> mRecordInfoList = new ArrayList<>();
    @JSONField(serialize = false)
    private RoomMeta mRoomMeta;
    @JSONField(serialize = false)
    private LiveNoPermissionMeta mLiveNoPermissionMeta;

    @JSONField(serialize = false)
    private String liveBroadcastUrl;

    @JSONField(serialize = false)
    public String errMsg;

    /**
     * Set by addRoomMeta: true whenever the live model is not MODEL_PEACALL's type, with missing
     * live info compared as -1.
     */
    @JSONField(serialize = false)
    public boolean isFakeSpeakRole;

    @Override
    public int getRoomType() {
        return 2;
    }

    /**
     * False when the meta or its live info is absent; isLiveAdmin uses it to deny admin status in
     * fake lives.
     */
    private boolean isFakeLive() {
        return mRoomMeta != null && mRoomMeta.getLiveInfo() != null && mRoomMeta.getLiveInfo().fakeLive();
    }

    public void addJoinLiveInfo(JoinLiveInfo joinLiveInfo) {
        // The room id for RTC comes from the join info's liveId, so the argument must be non-null.
        this.rtcRoomId = joinLiveInfo.liveId;
        mJoinLiveInfo = joinLiveInfo;
    }

    public void addLiveNoPermissionMeta(LiveNoPermissionMeta noPermissionMeta) {
        if (noPermissionMeta == null) {
            return;
        }

        // A fresh RoomMeta is built from the no-permission data, replacing any meta set before;
        // the title line below needs its live info to be non-null.
        mLiveNoPermissionMeta = noPermissionMeta;
        mRoomMeta = new RoomMeta();
        mRoomMeta.setLiveInfo(noPermissionMeta.getLiveInfo());
        mRoomMeta.setLiveFunction(noPermissionMeta.liveFunction);
        mRoomMeta.setJoinAuthInfo(noPermissionMeta.joinAuthInfo);
        mRoomMeta.setLiveMember(noPermissionMeta.liveMember);

        if (noPermissionMeta.joinAuthInfo != null) {
            this.shareUrl = TextUtils.isEmpty(noPermissionMeta.joinAuthInfo.getShareUrl()) ? "" : noPermissionMeta.joinAuthInfo.getShareUrl();
        }
        this.title = noPermissionMeta.getLiveInfo().getTitle();
        // A user without permission is never treated as a speaker.
        this.isSpeakerRole = false;
    }

    public void addLiveRecordInfoList(List<RecordInfo> recordInfoList) {
        if (recordInfoList == null || recordInfoList.size() <= 0) {
            return;
        }
        this.mRecordInfoList.addAll(recordInfoList);
    }

    /**
     * Needs a non-null roomMeta with live info and live member present, since both are read
     * without checks.
     */
    public void addRoomMeta(RoomMeta roomMeta) {
        this.mRoomMeta = roomMeta;
        if (mRoomMeta.getJoinAuthInfo() != null) {
            final RoomMeta.TrtcJoinAuthInfo trtcJoinAuthInfo = mRoomMeta.getJoinAuthInfo().getTrtcJoinAuthInfoResponse();
            if (trtcJoinAuthInfo != null) {
                // SDK fields are only overwritten when TRTC data exists; otherwise they keep
                // earlier values.
                setupTxSdkParams(trtcJoinAuthInfo);
            }

            this.mSupport = mRoomMeta.getJoinAuthInfo().getSupport();
            this.preImageUrl = mRoomMeta.getJoinAuthInfo().getPreImageUrl();
            this.liveBroadcastUrl = mRoomMeta.getJoinAuthInfo().getBroadcastUrlV2();
            this.shareUrl = TextUtils.isEmpty(mRoomMeta.getJoinAuthInfo().getShareUrl()) ? "" : mRoomMeta.getJoinAuthInfo().getShareUrl();
        } else {
            this.preImageUrl = "";
            this.liveBroadcastUrl = "";
            this.shareUrl = "";
        }
        this.title = mRoomMeta.getLiveInfo().getTitle();

        //用户信息
        this.userToken = ChannelInfo.getUserToken();
        this.userId = ChannelInfo.getUserId();
        this.myName = ChannelInfo.getUserName();

        //用户是不是直播间管理员
        this.isAdmin = mRoomMeta.getLiveInfo().getHostId() == (userId);
        //是不是可上麦角色
        this.isSpeakerRole = mRoomMeta.getLiveMember().getMemberRoleV2() == 0;
        this.isFakeSpeakRole = (mRoomMeta.getLiveInfo() == null ? -1 : mRoomMeta.getLiveInfo().getLiveModel()) != LiveModelEnum.MODEL_PEACALL.getType();
        if (this.isAdmin) {
            // The host's chat mute flag is cleared in the meta.
            mRoomMeta.setChatMute(false);
        }
    }

    public RoomMeta getLiveMeta() {
        return this.mRoomMeta;
    }

    public LiveNoPermissionMeta getLiveNoPermissionMeta() {
        return this.mLiveNoPermissionMeta;
    }

    public List<RecordInfo> getLiveRecordInfoList() {
        return mRecordInfoList;
    }

    /**
     * Returns -1 until a room meta with join auth info has been set.
     */
    public int getLiveSteamType() {
        if (null == mRoomMeta || null == mRoomMeta.getJoinAuthInfo()) return -1;
        return mRoomMeta.getJoinAuthInfo().getStreamType();
    }

    /**
     * With no join auth info the sign key is "". The signed URL is returned as is for
     * MODEL_FAKE_AUDIO; otherwise a signed URL "X" becomes "X.flv".
     */
    public String getLiveStreamUrl() {
        String key = mRoomMeta != null && mRoomMeta.getJoinAuthInfo() != null ?
                mRoomMeta.getJoinAuthInfo().getSignKey() : "";
        String mUrl = TimeFormat.signUrl(liveBroadcastUrl, key);
        if (mRoomMeta != null && mRoomMeta.getLiveInfo() != null && mRoomMeta.getLiveInfo().getLiveModel() == LiveModelEnum.MODEL_FAKE_AUDIO.getType()) {
            return mUrl;
        }
        return mUrl + ".flv";
    }

    public boolean isAudienceRole() {
        return mRoomMeta != null && mRoomMeta.getLiveMember() != null
                && mRoomMeta.getLiveMember().getMemberRoleV2() == 1;
    }

    public boolean isLiveAdmin(int userId) {
        // Expects the meta's live info to be present, because the host id is read whenever the
        // live is not fake.
        return mRoomMeta != null && !isFakeLive() && userId == mRoomMeta.getLiveInfo().getHostId();
    }

    public boolean isLiveStreamAvailable() {
        // Returns false while the stream type is unset (-1).
        return getLiveSteamType() == 0 ||
                getLiveSteamType() == 4 ||
                getLiveSteamType() == 5;
    }

    /**
     * Ignored until a room meta with join auth info exists.
     */
    public void setLiveSteamType(int value) {
        if (null == mRoomMeta || null == mRoomMeta.getJoinAuthInfo()) return;
        mRoomMeta.getJoinAuthInfo().setStreamType(value);
    }

    public void setupTxSdkParams(RoomMeta.TrtcJoinAuthInfo trtcJoinAuthInfo) {
        this.sdkAppId = trtcJoinAuthInfo.getSdkAppId();
        this.privateMapKey = trtcJoinAuthInfo.getPrivateMapKey();
        // The user signature is stored in the inherited token field.
        this.token = trtcJoinAuthInfo.getUserSig();
        this.txRoomId = trtcJoinAuthInfo.getRoomId();
        this.inputStreamId = trtcJoinAuthInfo.getInputStreamId();
    }

    /**
     * The next addRoomMeta call overwrites this URL with the one from join auth info.
     */
    public void updateLivePullStreamUrl(String url) {
        this.liveBroadcastUrl = url;
    }

    public void updateLiveRecordInfoList(List<RecordInfo> recordInfoList) {
        // The contents are replaced in place; a null argument leaves the list empty, unlike
        // addLiveRecordInfoList, which ignores null or empty input.
        if (mRecordInfoList != null) {
            mRecordInfoList.clear();
        } else {
            mRecordInfoList = new ArrayList<>();
        }

        if (recordInfoList != null) {
            mRecordInfoList.addAll(recordInfoList);
        }
    }
}

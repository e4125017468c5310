package com.selmetix.wm.network.request.contact.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat group as the chat server sends it, with its members when the reply lists them.
 */
public class GroupInfo {
    private final int loginUserId;
    private int groupId;
    private String groupName;
    private byte groupType;
    private String notice;
    private short maxMembers;
    private String introduction;
    private byte joinMode;
    private String avatarUrl;
    private int memberCount;
    private int ownerId;
    private List<Integer> managerIds;
    private int createTime;
    private int updateTime;
    private String category;
    private byte groupFlag;
    private int groupLevel;
    private int groupCode;
    private int maxMemberCount;
    private String extraInfo;
    private List<GroupMemberInfo> members = new ArrayList<>();

    public GroupInfo(int loginUserId, int groupId) {
        this.loginUserId = loginUserId;
        this.groupId = groupId;
    }

    public int getLoginUserId() {
        return loginUserId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /** The group id, under the name the heroes list reads it by. */
    public int getGid() {
        return groupId;
    }

    /** The group name, under the name the heroes list reads it by. */
    public String getName() {
        return groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public byte getGroupType() {
        return groupType;
    }

    public void setGroupType(byte groupType) {
        this.groupType = groupType;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public short getMaxMembers() {
        return maxMembers;
    }

    public void setMaxMembers(short maxMembers) {
        this.maxMembers = maxMembers;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public byte getJoinMode() {
        return joinMode;
    }

    public void setJoinMode(byte joinMode) {
        this.joinMode = joinMode;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public List<Integer> getManagerIds() {
        return managerIds;
    }

    public void setManagerIds(List<Integer> managerIds) {
        this.managerIds = managerIds;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public byte getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(byte groupFlag) {
        this.groupFlag = groupFlag;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public int getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(int groupCode) {
        this.groupCode = groupCode;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public List<GroupMemberInfo> getMembers() {
        return members;
    }

    /** A short member count, as a search reply sends it. */
    public void setMemberCount(short memberCount) {
        this.memberCount = memberCount;
    }

    // The chat store's view of the group (toGroupEntity): avatar, remark, shown name, control flags, role and list state.
    private String avatarId;
    private String remark;
    private String displayName;
    private long groupControl;
    private String tags;
    private int status;
    private int roleCode;
    private boolean top;
    private boolean muted;

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getGroupControl() {
        return groupControl;
    }

    public void setGroupControl(long groupControl) {
        this.groupControl = groupControl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}

package com.selmetix.wm.network.request.contact.model;

/**
 * One member of a chat group as the chat server sends it: the user, the member's role in the
 * group (role), and the attributes the reply holds.
 */
public class GroupMemberInfo {
    private final int userId;
    private String userName;
    private byte userType;
    private String name;
    private String namePinyin;
    private String avatarUrl;
    private int groupTitle;
    private String groupCard;
    private int accountState;
    private String remark;
    private byte memberFlag;
    private byte role;

    private final int groupId;

    public GroupMemberInfo(int userId, byte role, int groupId) {
        this.userId = userId;
        this.role = role;
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public byte getUserType() {
        return userType;
    }

    public void setUserType(byte userType) {
        this.userType = userType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(int groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getGroupCard() {
        return groupCard;
    }

    public void setGroupCard(String groupCard) {
        this.groupCard = groupCard;
    }

    public int getAccountState() {
        return accountState;
    }

    public void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public byte getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(byte memberFlag) {
        this.memberFlag = memberFlag;
    }

    public byte getRole() {
        return role;
    }

    public void setRole(byte role) {
        this.role = role;
    }

    // When the member joined the group (toGroupMemberEntity).
    private int joinTime;

    public int getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(int joinTime) {
        this.joinTime = joinTime;
    }
}

package com.selmetix.wm.network.request.contact.model;

/**
 * A chat user's profile as the chat server sends it: which attributes a reply holds depends on
 * the attribute list of the query (see ContactModelDeserializer.readItems). map is the reply's
 * attribute mask; headerFlag 0 means the avatar data (header) follows inline.
 */
public class UserInfo {
    private final int loginUserId;
    private final int userId;
    private short map;
    private String userName;
    private String nickname;
    private short uniqueId;
    private int headerFlag;
    private byte[] header;
    private int accountStatus;
    private String name;
    private String namePinyin;
    private String department;
    private String title;
    private String level;
    private String achievement;
    private String email;
    private String mobile;
    private String tel;
    private String address;
    private String city;
    private String province;
    private String country;
    private String zipcode;
    private byte gender;
    private String qq;
    private String msn;
    private int website;
    private String intr;
    private String blog;
    private String location;
    private String birthday;
    private int region;
    private int language;
    private int xingzuo;
    private int shengxiao;
    private int permission;
    private int adminLevel;
    private String userLevelUrl;
    private byte score;
    private long verifyNicknameTime;
    private String reserve2;
    private byte reserve4;
    private String reserve5;
    private String countryCode;
    private String createSource;
    private String securityAccount;
    private String staffId;
    private String verifyInfo;
    private String authFlag;
    private byte specialField;
    private String userFlag;
    private byte verifyInfoType;

    public UserInfo(int loginUserId, int userId) {
        this.loginUserId = loginUserId;
        this.userId = userId;
    }

    public int getLoginUserId() {
        return loginUserId;
    }

    public int getUserId() {
        return userId;
    }

    public short getMap() {
        return map;
    }

    public void setMap(short map) {
        this.map = map;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public short getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(short uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getHeaderFlag() {
        return headerFlag;
    }

    public void setHeaderFlag(int headerFlag) {
        this.headerFlag = headerFlag;
    }

    public byte[] getHeader() {
        return header;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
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

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public byte getGender() {
        return gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMsn() {
        return msn;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public int getWebsite() {
        return website;
    }

    public void setWebsite(int website) {
        this.website = website;
    }

    public String getIntr() {
        return intr;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getXingzuo() {
        return xingzuo;
    }

    public void setXingzuo(int xingzuo) {
        this.xingzuo = xingzuo;
    }

    public int getShengxiao() {
        return shengxiao;
    }

    public void setShengxiao(int shengxiao) {
        this.shengxiao = shengxiao;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getUserLevelUrl() {
        return userLevelUrl;
    }

    public void setUserLevelUrl(String userLevelUrl) {
        this.userLevelUrl = userLevelUrl;
    }

    public byte getScore() {
        return score;
    }

    public void setScore(byte score) {
        this.score = score;
    }

    public long getVerifyNicknameTime() {
        return verifyNicknameTime;
    }

    public void setVerifyNicknameTime(long verifyNicknameTime) {
        this.verifyNicknameTime = verifyNicknameTime;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public byte getReserve4() {
        return reserve4;
    }

    public void setReserve4(byte reserve4) {
        this.reserve4 = reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCreateSource() {
        return createSource;
    }

    public void setCreateSource(String createSource) {
        this.createSource = createSource;
    }

    public String getSecurityAccount() {
        return securityAccount;
    }

    public void setSecurityAccount(String securityAccount) {
        this.securityAccount = securityAccount;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(String verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public byte getSpecialField() {
        return specialField;
    }

    public void setSpecialField(byte specialField) {
        this.specialField = specialField;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    public byte getVerifyInfoType() {
        return verifyInfoType;
    }

    public void setVerifyInfoType(byte verifyInfoType) {
        this.verifyInfoType = verifyInfoType;
    }

    // The chat store's view of the user (toUserEntity): avatar, relation flags and list order, set by the chat screens.
    private String avatarTag;
    private boolean online;
    private boolean friend;
    private boolean black;
    private boolean top;
    private boolean hasInvite;
    private boolean mute;
    private boolean notify;
    private boolean star;
    private String extra;
    private String sortCode;
    private long createTime;
    private boolean valid;

    public String getAvatarTag() {
        return avatarTag;
    }

    public void setAvatarTag(String avatarTag) {
        this.avatarTag = avatarTag;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean getHasInvite() {
        return hasInvite;
    }

    public void setHasInvite(boolean hasInvite) {
        this.hasInvite = hasInvite;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    // The user's online state (PCStatus / MobileStatus codes; -1 and 0 while unknown) and the PC-online
    // new message notice setting (0 = notify), as the login's status query reads them.
    private int pcStatus = -1;
    private int mobileStatus;
    private int pcMessageNoticeStatus;

    public int getPcStatus() {
        return pcStatus;
    }

    public void setPcStatus(int pcStatus) {
        this.pcStatus = pcStatus;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(int mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public int getPcMessageNoticeStatus() {
        return pcMessageNoticeStatus;
    }

    public void setPcMessageNoticeStatus(int pcMessageNoticeStatus) {
        this.pcMessageNoticeStatus = pcMessageNoticeStatus;
    }
}

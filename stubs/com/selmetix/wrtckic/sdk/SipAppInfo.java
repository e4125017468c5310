/*
 * Stand-in for the wrtckic voice SDK's SipAppInfo (the SDK is served by no registry): what the app
 * tells the SIP engine about a call - the app user, the room and meeting, the business and the
 * call type.
 */
package com.selmetix.wrtckic.sdk;

public class SipAppInfo {
    private String appUserName;
    private String appUserId;
    private String roomId;
    private String signalMeetingId;
    private String business;
    private int callType;

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSignalMeetingId() {
        return signalMeetingId;
    }

    public void setSignalMeetingId(String signalMeetingId) {
        this.signalMeetingId = signalMeetingId;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }
}

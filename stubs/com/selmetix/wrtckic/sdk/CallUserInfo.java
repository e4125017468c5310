/*
 * Stand-in for the wrtckic voice SDK's CallUserInfo (the SDK is served by no registry): the call a
 * user is in, with the app info (room, meeting) the call was set up with.
 */
package com.selmetix.wrtckic.sdk;

public class CallUserInfo {
    private SipAppInfo appInfo;

    public SipAppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(SipAppInfo appInfo) {
        this.appInfo = appInfo;
    }
}

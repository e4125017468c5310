package com.selmetix.lib.w3c.config;

import com.selmetix.lib.w3c.sdk.W3CConfig;

import account.UserAccount;
import rtc.api.data.login.Info;

/**
 * The W3C SDK's account (plugin.ChannelInfo's): the user of its last login. Logging out of it
 * forgets that user and leaves the host's own session alone.
 */
public class W3CPluginAccountConfig extends UserAccount {
    private final W3CConfig config;
    private Info userInfo;

    public W3CPluginAccountConfig(W3CConfig config) {
        this.config = config;
    }

    public void updateUserInfo(Info info) {
        userInfo = info;
    }

    /** The logged-in W3C user's id; "" before a login. */
    public String getUserId() {
        return userInfo == null || userInfo.userId == null ? "" : userInfo.userId;
    }

    @Override
    public void logout() {
        userInfo = null;
    }
}

package com.selmetix.lib.w3c.business;

import rtc.api.data.login.UserInfoData;

/**
 * The answer of the W3C platform's login (LoginProcessor): the user's data, or why it failed.
 */
public interface ILoginCallback {
    void onLoginSuccess(UserInfoData userInfo);

    void onLoginFailed(String msg);
}

package com.selmetix.sky.loginhelper.data.wx;

import com.selmetix.sky.loginhelper.data.BaseResponse;

/**
 * The login server's reply to a third-party (WeChat) login or bind: a result code (0 is success)
 * and, on success, the account's third-party login data.
 */
public class ThirdResponse extends BaseResponse {
    public int retCode;
    private ThirdAuthInfo retValue;

    public ThirdAuthInfo getRetValue() {
        return retValue;
    }

    public void setRetValue(ThirdAuthInfo retValue) {
        this.retValue = retValue;
    }

    /**
     * The token traded for a session in the second login step, the Wind user id it belongs to, and
     * the session id once there is one.
     */
    public static class ThirdAuthInfo {
        public String token;
        public int windUserId;
        public String sessionId;
    }
}

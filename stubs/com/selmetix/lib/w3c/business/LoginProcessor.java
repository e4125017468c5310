/*
 * Stand-in for the W3C (live) platform's sign-in, a login server that this build does not rebuild:
 * every login fails, so no W3C login succeeds.
 */
package com.selmetix.lib.w3c.business;

public final class LoginProcessor {
    public static final LoginProcessor INSTANCE = new LoginProcessor();

    /** The message a login hears: there is no W3C login server. */
    public static final String NO_LOGIN_SERVER = "no W3C login server";

    private LoginProcessor() {
    }

    public void login(String appId, String shopId, String token, String sessionId, String deviceTypeId,
                      String ssoKey, String guid, ILoginCallback callback) {
        if (callback != null) {
            callback.onLoginFailed(NO_LOGIN_SERVER);
        }
    }
}

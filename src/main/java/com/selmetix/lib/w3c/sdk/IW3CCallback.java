package com.selmetix.lib.w3c.sdk;

/**
 * The outcome of a W3C SDK call that the host hands a callback (login, routeUrl): success, or the
 * failure's message (which may carry the server's error code).
 */
public interface IW3CCallback {
    void onSuccess();

    void onFailed(String message);
}

package com.selmetix.lib.w3c.sdk;

/**
 * Hands the W3C SDK the id of the current login session.
 */
public interface ISessionIdProvider {
    String getSessionId();
}

package com.selmetix.lib.w3c.sdk;

/**
 * Hands the W3C SDK the id of the logged-in user.
 */
public interface IVisaUserIdProvider {
    String getVisaUserId();
}

package com.selmetix.lib.w3c.sdk;

/**
 * Hands the W3C SDK the id of this device.
 */
public interface IDeviceIdProvider {
    String getDeviceId();
}

package com.milerix.android.model;

/**
 * One response of a news or report request: the raw bytes the server sent (UTF-8 JSON or text).
 */
public class SkyNewsResponse {
    public byte[] a_bytes;

    public byte[] getA_bytes() {
        return a_bytes;
    }
}

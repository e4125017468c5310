package com.selmetix.sky;

/**
 * What a data request is for, as its log lines name it: a SkyLogInfo under the name RequestInfo.
 */
public class RequestInfo extends SkyLogInfo {
    public RequestInfo(String description) {
        super(description);
    }
}

package com.selmetix.sky;

/**
 * The request description under the name RequestDescription: a SkyLogInfo.
 */
public class RequestDescription extends SkyLogInfo {
    public RequestDescription() {
    }

    public RequestDescription(String description) {
        super(description);
    }
}

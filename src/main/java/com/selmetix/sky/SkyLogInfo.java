package com.selmetix.sky;

/**
 * What a request on the main (sky) connection is for, as its log lines name it.
 */
public class SkyLogInfo {
    private final String description;

    public SkyLogInfo(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

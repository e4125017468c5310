package com.selmetix.sky;

/**
 * What a request on the main (sky) connection is for, as its log lines name it.
 */
public class SkyLogInfo {
    public String description;

    public SkyLogInfo() {
    }

    public SkyLogInfo(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

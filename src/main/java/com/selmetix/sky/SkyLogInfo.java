package com.selmetix.sky;

/**
 * What a request on the main (sky) connection is for, as its log lines name it. Callers set that
 * text under several names (description, desc, logMessage); getDescription reads whichever is
 * set. A request may also name its command, its security (windCode) and the page it asks for
 * (skip/top, or pageNo/count).
 */
public class SkyLogInfo {
    public String description;
    public String desc;
    public String logMessage;
    public String command;
    public String windCode;
    public int skip;
    public int top;
    public int pageNo;
    public int count;

    public SkyLogInfo() {
    }

    public SkyLogInfo(String description) {
        this.description = description;
    }

    public String getDescription() {
        if (description != null) return description;
        if (desc != null) return desc;
        return logMessage;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

package com.selmetix.base.config.report;

import java.io.Serializable;

/**
 * One attachment of a report or notice: its id, file name, the name shown for it and its link.
 */
public class AttachInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String attachId;
    private String attachName;
    private String displayName;
    private String attachUrl;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }
}

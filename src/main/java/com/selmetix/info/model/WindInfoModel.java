package com.selmetix.info.model;

import java.io.Serializable;

/**
 * One item of the info (news) library as a detail page opens it: its id, kind (infoType: "01" news,
 * "02"/"03" notices, "04"/"05" research reports, ...), title, link, time and the title its web page
 * shows. The detail pages read the item they show from it, and keep it (as JSON) in a news float.
 */
public class WindInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String infoId;
    private String infoType;
    private String title;
    private String infoUrl;
    private String infoTime;
    private String infoWebTitle;
    private String abstractContent;
    private String infoLoadUrl;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public void setInfoTime(String infoTime) {
        this.infoTime = infoTime;
    }

    public String getInfoWebTitle() {
        return infoWebTitle;
    }

    public void setInfoWebTitle(String infoWebTitle) {
        this.infoWebTitle = infoWebTitle;
    }

    /** The item's abstract (its summary). */
    public String getAbstractContent() {
        return abstractContent;
    }

    public void setAbstractContent(String abstractContent) {
        this.abstractContent = abstractContent;
    }

    /** The link that the item's page loaded (set by the page's web view); null before. */
    public String getInfoLoadUrl() {
        return infoLoadUrl;
    }

    public void setInfoLoadUrl(String infoLoadUrl) {
        this.infoLoadUrl = infoLoadUrl;
    }
}

package com.selmetix.info.model;

import java.io.Serializable;

/**
 * One news item: its id, kind (infoType, e.g. "01" news, "02" notice), title, link and time
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class WindNewsModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String infoType;
    private String newsId;
    private String newsTitle;
    private String newsUrl;
    private String newsTime;

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }
}

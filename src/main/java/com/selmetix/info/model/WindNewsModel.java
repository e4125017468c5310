package com.selmetix.info.model;

/**
 * One news item, an info item (WindInfoModel) under the news names: its id (newsId), kind
 * (infoType, e.g. "01" news, "02" notice), title (newsTitle), link (newsUrl) and time (newsTime,
 * "yyyy-MM-dd HH:mm:ss"), with its short title and the text of its page, as a share of it takes
 * them.
 */
public class WindNewsModel extends WindInfoModel {
    private static final long serialVersionUID = 1L;

    private String shortTitle;
    private String infoWebContent;

    public String getNewsId() {
        return getInfoId();
    }

    public void setNewsId(String newsId) {
        setInfoId(newsId);
    }

    public String getNewsTitle() {
        return getTitle();
    }

    public void setNewsTitle(String newsTitle) {
        setTitle(newsTitle);
    }

    /** The title, as an info list item names it. */
    public String getInfoTitle() {
        return getTitle();
    }

    public String getNewsUrl() {
        return getInfoUrl();
    }

    public void setNewsUrl(String newsUrl) {
        setInfoUrl(newsUrl);
    }

    public String getNewsTime() {
        return getInfoTime();
    }

    public void setNewsTime(String newsTime) {
        setInfoTime(newsTime);
    }

    public void setNewsShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    /** The short title; the title when it has none. */
    public String getNewsShortTitle() {
        return shortTitle == null || shortTitle.isEmpty() ? getNewsTitle() : shortTitle;
    }

    public String getInfoWebContent() {
        return infoWebContent;
    }

    public void setInfoWebContent(String infoWebContent) {
        this.infoWebContent = infoWebContent;
    }
}

package com.selmetix.base.config.news;

import java.io.Serializable;

/**
 * What a news or report detail screen is opened with, besides the list it pages through: the
 * position of the item in that list (newsRankId), the item's id, the kind of list ("news",
 * "researchModel", "bulletinsummary"), the screen it came from, the section, the title the
 * detail screen shows for the kind, and whether the screen scrolls to the item.
 */
public class NewsDetilToNextModel implements Serializable {
    public boolean isNeedScroll;
    public int newsRankId;
    public String newsTitleId;
    public String newsmodel;
    public String preActivity;
    public String newsSection;
    private String newsTypeName;

    public String getNewsTypeName() {
        return newsTypeName;
    }

    public void setNewsTypeName(String newsTypeName) {
        this.newsTypeName = newsTypeName;
    }
}

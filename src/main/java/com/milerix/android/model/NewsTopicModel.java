package com.milerix.android.model;

import java.util.List;

/**
 * A news topic of the market config: its display name and its code. As a column of the news page
 * it is shown as a tab when show is set, and may hold child columns.
 */
public class NewsTopicModel {
    public String codeName;
    public String code;
    private boolean show;
    private List<NewsTopicModel> childList;
    /** The query condition of the topic's news (e.g. "v2003:A0059;"). */
    public String condition;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<NewsTopicModel> getChildList() {
        return childList;
    }

    public void setChildList(List<NewsTopicModel> childList) {
        this.childList = childList;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

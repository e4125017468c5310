package model;

import windinfo.android.bussiness.home.myreport.IndustryHotRppJsonBean;

/**
 * One row of the home report card (MyRppDynamicView): a hot report of either list, kept in the
 * cache as JSON between starts.
 */
public class RppDynamicBean {
    private String id;
    private String title;
    private String storeTime;
    private String authorName;

    public RppDynamicBean() {
    }

    /** The row of a report of either list (a followed hot report is one of the same fields). */
    public RppDynamicBean(IndustryHotRppJsonBean bean) {
        this.id = bean.id;
        this.title = bean.title;
        this.storeTime = bean.storeTime;
        this.authorName = bean.authorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }
}

package com.selmetix.lib.active.smartwind.data;

/**
 * A link pinned to a live room (liveTopContent/queryLinkList): a web page or a security (windCode)
 * with its title, introduction and icon; contentType tells the kind, isTop whether it is pinned on
 * top, isNew whether the viewer has not seen it yet.
 */
public class LinkData {
    private int linkId;
    private int contentType;
    private String title;
    private String url;
    private String introduction;
    private String iconId;
    private String windCode;
    private boolean isTop;
    private boolean isNew;

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }

    /** Whether the link is pinned on top. */
    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}

package com.selmetix.android.rtc.wxapi;

/**
 * A web page to share as a card: its title, description, icon (headUrl, or the app's drawable
 * drawableId when none loads) and address.
 */
public class WShareInfo {
    public String title;
    public String description;
    public String headUrl;
    public String url;
    public int drawableId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}

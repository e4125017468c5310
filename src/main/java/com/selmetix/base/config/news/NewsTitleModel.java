package com.selmetix.base.config.news;

/**
 * One item of a news or notice list, as the pages hand it to the detail page: its id, title and
 * source type.
 */
public class NewsTitleModel implements ICommTitleModel {
    public String newsId;

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
    public String title;
    public int sourcetype;
    /** When the item was published, as the list shows it. */
    public String newsTime;
    /** The text of a notice; a notice without text points to its attachments. */
    public String content;
    /** The attachments of a notice (file entries); null when it has none. */
    public java.util.List<?> attechmentList;

    public String getNewsTime() {
        return newsTime;
    }

    public java.util.List<?> getAttechmentList() {
        return attechmentList;
    }

    /** Whether a list shows the size of the item's attachments (bulletin lists do). */
    public boolean showAttechmentSize;

    public void setShowAttechmentSize(boolean showAttechmentSize) {
        this.showAttechmentSize = showAttechmentSize;
    }

    /** The search keyword that found the item (a bulletin search's result), null for other lists. */
    public String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    /** The web page of the item, when it has one. */
    public String snap;
    /** The address the item was shared or opened under, when it came with one. */
    public String url;
    /** How a list shows the item: 1 news (and 4) with a formatted time, 2 a dated item, 3 as given. */
    public int type;
    /** Whether the user opened the item. */
    public boolean isReaded;
    /** The item's small picture, when it has one. */
    public String picsmall;
    /** The item's abstract. */
    public String abstractStr;
    /** The stock the item is about (e.g. "600000.SH") and its name, when it names one. */
    public String windCode;
    public String stockName;
    /** Market sentiment tags of the title (e.g. "TITLEFM0402" an early warning). */
    public java.util.List<String> mktsentimentList;
    /** The name of the item's source site. */
    public String sitename;
    /** An event's id and how often it was reported (a shared event message carries both). */
    public String eventId;
    public String repeatcount;
    /** The steps of an event (e.g. a dividend's process), each an item of its own; null when it has none. */
    public java.util.List<NewsTitleModel> subModelList;
    /** Whether the item is a meeting (a list opens it as the meeting's page). */
    public boolean is3CMeeting;

    public boolean isIs3CMeeting() {
        return is3CMeeting;
    }

    /** A picture of the item: its address. */
    public static class Picture implements java.io.Serializable {
        public String url;
    }

    /** The item's pictures: small ones for a list's grid, big ones to view them, and one for a list's thumbnail; null when it has none. */
    public java.util.List<Picture> smallList;
    public java.util.List<Picture> bigList;
    public java.util.List<Picture> picList;
    /** Whether the item is being read aloud now. */
    public boolean isSoundReading;
    /** Whether the item is marked important. */
    public boolean isImportant;
    /** The sections (tags, e.g. a warning) the item is listed under; null when none. */
    public java.util.List<String> sectionList;
    /** Items related to this one, which a list shows under it; null when none. */
    private java.util.List<NewsTitleModel> extendList;
    /** How often the item was shared, as the like server counts it. */
    private String shareCount;

    public java.util.List<NewsTitleModel> getExtendList() {
        return extendList;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getNewsId() {
        return newsId;
    }

    /** The id the item's read state is kept under: its news id. */
    public String getItemId() {
        return newsId;
    }
}

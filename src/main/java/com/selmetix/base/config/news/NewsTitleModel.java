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
}

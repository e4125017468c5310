package com.selmetix.base.config.news;

import java.io.Serializable;

/**
 * One item of a news or notice list, as the pages hand it to the detail page: its id, title and
 * source type.
 */
public class NewsTitleModel implements Serializable {
    public String newsId;
    public String title;
    public int sourcetype;
    /** When the item was published, as the list shows it. */
    public String newsTime;
    /** The web page of the item, when it has one. */
    public String snap;
}

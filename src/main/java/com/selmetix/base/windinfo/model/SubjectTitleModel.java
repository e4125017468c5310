package com.selmetix.base.windinfo.model;

import com.selmetix.base.config.news.NewsTitleModel;

/**
 * One subject (a topic page) of a news list, as the pages hand it to the detail page: a news item
 * with the subject's id and date.
 */
public class SubjectTitleModel extends NewsTitleModel {
    public String subjectId;
    /** When the subject was published, as it was shared. */
    public String dateTime;
}

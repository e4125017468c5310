package com.selmetix.sky.business.requestMod;

/**
 * The query of a news-list request: the topic's condition (e.g. "v2003:A0059;"), the page size
 * and number (as text), and whether the items come with a picture and an abstract.
 */
public class SkyNewsListRequestModel {
    public String condition;
    public String pagesize;
    public String pageno;
    public boolean haspic;
    public boolean hasabstract;
    /** Which kind of client asks (see BalanceSheetStringIds.newsReferType); the server picks the list for it. */
    public String referType;
    /** Only the items marked important. */
    public boolean onlyImportance;
    /** The items come with the codes (windcodes) of the securities they name. */
    public boolean isWindCode;
    /** The live (flash) news items are in the list too. */
    public boolean isNewslive;
}

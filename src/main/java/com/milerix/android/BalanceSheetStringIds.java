package com.milerix.android;

/**
 * Fixed values of the news requests.
 */
public final class BalanceSheetStringIds {
    private BalanceSheetStringIds() {
    }

    /** The refer type this app sends with its news-list requests, naming it as the asking client. */
    public static final String newsReferType = "wfc";

    /** The kind of reports a report lookup by document id asks for: research reports. */
    public static final String reportQueryType = "research";

    /** The same kind (reportQueryType), under the name the home report card uses. */
    public static final String REPORT_TYPE = reportQueryType;

    /** The kind of codes a news share asks for (SkyNews.queryNewsCode): the news item's code. */
    public static final String NEWS_CODE = "news";

    /** The refer type the bulletin requests send (newsReferType). */
    public static final String REFER_TYPE = newsReferType;

    /** What a code list query (the bulletin types) ends with: the asking client's refer type. */
    public static final String CODE_QUERY_SUFFIX = "&refertype=" + newsReferType;
}

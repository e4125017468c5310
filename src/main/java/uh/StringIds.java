package uh;

import windinfo.android.brimelin.R;

/**
 * String ids of the info detail pages, from R.
 */
public final class StringIds {
    public static final int info_news_title = R.string.info_news_title;
    public static final int info_research_title = R.string.info_research_title;
    public static final int info_opinion_title = R.string.info_opinion_title;

    private StringIds() {
    }
}

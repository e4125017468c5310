package com.selmetix.news.content.ui;

import wind.android.selfstocknews.news.activity.NewsDetailExtendActivity;

/**
 * The news module's detail screen, as NewsDetailService opens it: the news detail screen
 * (NewsDetailExtendActivity) with the same extras, the list the item comes from ("titleList") and
 * its position ("NewsDetilToNextModel").
 */
public class ContentPagerActivity extends NewsDetailExtendActivity {
}

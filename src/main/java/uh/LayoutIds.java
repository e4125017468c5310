package uh;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the info detail pages, from R.
 */
public final class LayoutIds {
    public static final int info_fragment_news_layout = R.layout.info_fragment_news_layout;
    public static final int info_play_progress_view = R.layout.info_play_progress_view;

    private LayoutIds() {
    }
}

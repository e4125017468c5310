package com.milerix.android.dialog;

/**
 * What a live-news item shares: its title, summary and the time it was written.
 */
public class LiveNewsShareHelper {

    public static class ShareDataItem {
        public String title;
        public String summary;
        public String createTime;
    }
}

package com.milerix.android.dialog;

import java.util.List;

/**
 * What a live-news or news item shares: its title, summary and the time it was written, or, for a
 * news item (NewsShareUtils), its title, content, time, pictures and the text its share sends.
 */
public class LiveNewsShareHelper {

    public static class ShareDataItem {
        public String title;
        public String summary;
        public String createTime;
        public String content;
        public String time;
        public List<String> pictures;
        public String shareText;
    }
}

package com.selmetix.peacall.live.subtitle.api.data;

import android.text.SpannableString;

import java.util.List;

/**
 * One subtitle line that matched a search: its index in the subtitle list, the line's text, the
 * keyword, where the keyword stands in the text, and the text with those places highlighted.
 */
public class SubtitleSearchResultItem {
    public int index;
    public String subtitle;
    public String keyword;
    public List<SubtitleSearchResultPosition> positions;
    public SpannableString spannableTitles;

    /** Where one match stands in the line's text: start inclusive, end exclusive. */
    public static class SubtitleSearchResultPosition {
        public int startIndex;
        public int endIndex;
    }
}

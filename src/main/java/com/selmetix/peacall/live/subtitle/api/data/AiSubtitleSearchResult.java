package com.selmetix.peacall.live.subtitle.api.data;

import java.util.Collections;
import java.util.List;

/**
 * The answer of a search in a live's AI subtitles: the matched lines, and the flag 1 once a
 * search has been made (an empty list then means nothing matched), 0 when the search is cleared.
 */
public class AiSubtitleSearchResult {
    public final List<SubtitleSearchResultItem> results;
    public final int flag;

    private AiSubtitleSearchResult(List<SubtitleSearchResultItem> results, int flag) {
        this.results = results;
        this.flag = flag;
    }

    public static AiSubtitleSearchResult create(List<SubtitleSearchResultItem> results) {
        return new AiSubtitleSearchResult(results, 1);
    }

    public static AiSubtitleSearchResult EMPTY() {
        return new AiSubtitleSearchResult(Collections.emptyList(), 0);
    }
}

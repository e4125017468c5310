package com.selmetix.peacall.live.subtitle.api.data;

import java.util.List;

/**
 * The entities (companies, securities, people) recognised in one subtitle line of a replay: the
 * line's time span as the subtitle file writes it ("00:00:01,000-->00:00:03,500"), which the page
 * parses into start and end, and the words found in it.
 */
public class SubtitleWdEntity {
    public String intervalTime;
    public long start;
    public long end;
    public List<EntityInfo> captionWdEntitiesInfos;

    /** One recognised word of the line and the code it stands for. */
    public static class EntityInfo {
        public String name;
        public String windCode;
    }
}

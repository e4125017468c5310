package wind.android.selfstocknews.news.search.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One answer of the search service (a full-text search over titles and codes): whether it timed
 * out, and its hits, each with the stored fields of the matching document (titles, Wind codes,
 * EDB tag codes). Every field of a document is a list; the first entry is the one shown.
 */
public class AssociationSearchResult {
    @JSONField(name = "timed_out")
    public boolean timed_out;
    public Hits hits;

    public boolean isTimed_out() {
        return timed_out;
    }

    public void setTimed_out(boolean timedOut) {
        this.timed_out = timedOut;
    }

    public Hits getHits() {
        return hits;
    }

    public void setHits(Hits hits) {
        this.hits = hits;
    }

    /** The hits of a search: how many matched, and the ones sent. */
    public static class Hits {
        public int total;
        public List<Hit> hits;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Hit> getHits() {
            return hits;
        }

        public void setHits(List<Hit> hits) {
            this.hits = hits;
        }
    }

    /** One matching document. */
    public static class Hit {
        @JSONField(name = "_source")
        public Source source;

        public Source getSource() {
            return source;
        }

        public void setSource(Source source) {
            this.source = source;
        }
    }

    /** The stored fields of a document. */
    public static class Source {
        public List<String> title;
        public List<String> windcode;
        public List<String> tagcode;
        public List<String> mediatype;

        public List<String> getTitle() {
            return title;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }

        public List<String> getWindcode() {
            return windcode;
        }

        public void setWindcode(List<String> windcode) {
            this.windcode = windcode;
        }

        public List<String> getTagcode() {
            return tagcode;
        }

        public void setTagcode(List<String> tagcode) {
            this.tagcode = tagcode;
        }

        public List<String> getMediatype() {
            return mediatype;
        }

        public void setMediatype(List<String> mediatype) {
            this.mediatype = mediatype;
        }
    }
}

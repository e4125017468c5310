package wind.android.news.model;

import java.util.List;

/**
 * The JSON of a report lookup (SkyResearchReport.getReportInfoByDocIdV2): its documents, each
 * with its fields as lists of values (the first value is the one used).
 */
public class ResearchDetailJsonBaseModel {
    private List<Doc> docs;

    public List<Doc> getDocs() {
        return docs;
    }

    public void setDocs(List<Doc> docs) {
        this.docs = docs;
    }

    public static class Doc {
        private List<String> info_source_id;
        private List<String> url;

        public List<String> getInfo_source_id() {
            return info_source_id;
        }

        public void setInfo_source_id(List<String> info_source_id) {
            this.info_source_id = info_source_id;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }
    }
}

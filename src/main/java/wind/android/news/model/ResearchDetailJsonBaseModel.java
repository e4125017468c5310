package wind.android.news.model;

import java.util.List;

/**
 * The JSON of a report lookup (SkyResearchReport.getReportInfoByDocIdV2): its documents, each
 * with its fields as lists of values (the first value is the one used).
 */
public class ResearchDetailJsonBaseModel {
    private List<ResearchDetailJsonModel> docs;

    public List<ResearchDetailJsonModel> getDocs() {
        return docs;
    }

    public void setDocs(List<ResearchDetailJsonModel> docs) {
        this.docs = docs;
    }
}

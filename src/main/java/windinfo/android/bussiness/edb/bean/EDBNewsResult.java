package windinfo.android.bussiness.edb.bean;

import java.util.List;

import windinfo.android.bussiness.edb.EDBNewsModel;

/**
 * The result of an EDB news reply item: the page's news and whether more pages follow
 * ("true" or "false").
 */
public class EDBNewsResult {
    private List<EDBNewsModel> models;
    private String moreData;

    public List<EDBNewsModel> getModels() {
        return models;
    }

    public void setModels(List<EDBNewsModel> models) {
        this.models = models;
    }

    public String getMoreData() {
        return moreData;
    }

    public void setMoreData(String moreData) {
        this.moreData = moreData;
    }
}

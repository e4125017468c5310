package wind.android.f9.model;

import com.alibaba.fastjson.JSONObject;

/** One hit of the investor Q&A search: its id and its fields (source), each as the search returns it. */
public class InvestorQaModel {
    private String id;
    private JSONObject source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JSONObject getSource() {
        return source;
    }

    public void setSource(JSONObject source) {
        this.source = source;
    }
}

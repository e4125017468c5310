package windinfo.android.bussiness.search.model;

import java.util.List;

/**
 * The enterprise hot-search reply: the hot search words, most searched first.
 */
public class EnterpriseHotSearchJsonBean {
    private List<EnterpriseHotSearch> dataList;

    public List<EnterpriseHotSearch> getDataList() {
        return dataList;
    }

    public void setDataList(List<EnterpriseHotSearch> dataList) {
        this.dataList = dataList;
    }

    /** One hot search entry: its word. */
    public static class EnterpriseHotSearch {
        private String hotWord;

        public String getHotWord() {
            return hotWord;
        }

        public void setHotWord(String hotWord) {
            this.hotWord = hotWord;
        }
    }
}

package windinfo.android.bussiness.search.model;

import java.util.List;

/**
 * The EDB (macro data) hot-search reply: the most searched indicators, most searched first.
 */
public class HotSearch4EDBJsonBean {
    private List<EDBHotSearch> dataList;

    public List<EDBHotSearch> getDataList() {
        return dataList;
    }

    public void setDataList(List<EDBHotSearch> dataList) {
        this.dataList = dataList;
    }

    /** One hot indicator: its code and its Chinese and English names. */
    public static class EDBHotSearch {
        private String code;
        private String name;
        private String enName;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnName() {
            return enName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }
    }
}

package ad.model;

import java.util.List;

/**
 * The signed-in user's Alice entries as the Alice server lists them ({"data": [{"path": ...}]}):
 * each entry's path is a page under the web server's address.
 */
public class AliceUserModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}

package windinfo.android.bussiness.edb;

import java.util.List;

/**
 * One news item of an EDB indicator as the news service returns it: each field is a list whose
 * first element is the value (see EDBUtil.firstOf).
 */
public class EDBNewsModel {
    private List<String> ids;
    private List<String> titles;
    private List<String> urls;
    private List<String> dates;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    /** Publication times as "yyyy-MM-dd'T'HH:mm:ss'Z'" (UTC). */
    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }
}

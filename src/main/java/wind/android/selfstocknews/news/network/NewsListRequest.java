package wind.android.selfstocknews.news.network;

import com.milerix.android.model.NewsTopicModel;
import com.selmetix.sky.business.requestMod.SkyNewsListRequestModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;

/**
 * A paged news-list request of one kind (e.g. "news") for a topic. startRequest sends the current
 * page through doRequestCmd, which each request type writes; the listener gets the list. Pages
 * count from 1.
 */
public abstract class NewsListRequest {
    private final String type;
    private final NewsTopicModel newsTopicModel;
    /** The query the last request sent; a request type may reuse it for the next page. */
    public SkyNewsListRequestModel requestModel;
    private int pageSize = 20;
    private int currPageIndex = 1;

    public NewsListRequest(String type, NewsTopicModel newsTopicModel) {
        this.type = type;
        this.newsTopicModel = newsTopicModel;
    }

    public String getType() {
        return type;
    }

    public NewsTopicModel getNewsTopicModel() {
        return newsTopicModel;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrPageIndex() {
        return currPageIndex;
    }

    public void setCurrPageIndex(int currPageIndex) {
        this.currPageIndex = currPageIndex;
    }

    /** Sends the current page; returns the request's serial number (0 when nothing was sent). */
    public int startRequest(ISkyDataListenerEx listener) {
        return doRequestCmd(listener);
    }

    public abstract int doRequestCmd(ISkyDataListenerEx listener);
}

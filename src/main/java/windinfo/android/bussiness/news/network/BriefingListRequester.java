package windinfo.android.bussiness.news.network;

import com.milerix.android.SkyNews;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import wind.android.selfstocknews.news.network.NewsListRequest;

/**
 * The request of the briefings: the current page of the news list of the module named by type
 * (e.g. "news"). The listener gets the news titles.
 */
public class BriefingListRequester extends NewsListRequest {

    public BriefingListRequester(String type) {
        super(type, null);
    }

    @Override
    public int doRequestCmd(ISkyDataListenerEx listener) {
        return SkyNews.getNewsList(getType(), getPageSize(), getCurrPageIndex(), listener);
    }
}

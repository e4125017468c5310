package windinfo.android.bussiness.news.network;

import com.milerix.android.model.NewsTopicModel;

import wind.android.selfstocknews.news.network.NewsListRequest;

/**
 * The request of a topic's hot news list; the page that shows it says how it is sent.
 */
public abstract class HotNewsListRequester extends NewsListRequest {

    public HotNewsListRequester(String type, NewsTopicModel newsTopicModel) {
        super(type, newsTopicModel);
    }
}

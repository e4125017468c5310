package windinfo.android.bussiness.news;

import com.milerix.android.model.NewsTopicModel;

import wind.android.selfstocknews.news.network.NewsRequest;

/**
 * Makes the news list request of a column.
 */
public final class NewsListReqFactory {
    private NewsListReqFactory() {
    }

    /** The request of the first page of topicModel's news; title is the column's name. */
    public static NewsRequest createReq(NewsTopicModel topicModel, String title) {
        return new NewsRequest(topicModel, title);
    }
}

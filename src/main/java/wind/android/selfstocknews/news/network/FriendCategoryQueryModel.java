package wind.android.selfstocknews.news.network;

import com.milerix.android.model.NewsTopicModel;

/**
 * The request of a topic's news list by category; the page that shows it says how it is sent.
 */
public abstract class FriendCategoryQueryModel extends NewsListRequest {

    public FriendCategoryQueryModel(String type, NewsTopicModel newsTopicModel) {
        super(type, newsTopicModel);
    }
}

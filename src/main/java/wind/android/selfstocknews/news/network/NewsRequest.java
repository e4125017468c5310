package wind.android.selfstocknews.news.network;

import com.milerix.android.SkyNews;
import com.milerix.android.model.NewsTopicModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;

/**
 * The news list request of one column (topic): its module is the column's code, and its key tells
 * two requests of the same column apart from others.
 */
public class NewsRequest extends NewsListRequest {
    private final String title;

    public NewsRequest(NewsTopicModel topicModel, String title) {
        super(topicModel == null ? null : topicModel.getCode(), topicModel);
        this.title = title;
    }

    /** The column's code: the same for every request of one column. */
    public String getKey() {
        return getType();
    }

    /** The column's name, as the list shows it. */
    public String getTitle() {
        return title;
    }

    @Override
    public int doRequestCmd(ISkyDataListenerEx listener) {
        return SkyNews.getNewsList(getType(), getPageSize(), getCurrPageIndex(), listener);
    }
}

package kx;

import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.log.log1.Logger;

/** Records in the app's log which news item a list (named by its class) shows. */
public final class GroupReportService {
    private GroupReportService() {
    }

    public static void detailModel(String listName, NewsTitleModel model) {
        Logger.getInstance().writeLog("news_show", listName + " newsId=" + model.newsId);
    }
}

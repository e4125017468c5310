package newstopic;

import com.milerix.android.model.NewsTopicModel;

import java.util.ArrayList;
import java.util.List;

import windinfo.android.bussiness.info.manger.InfoColumnManager;

/**
 * The news columns (topics) that the user shows, as the news tab keeps them.
 */
public final class AMTGLinkViewModel {
    private AMTGLinkViewModel() {
    }

    public static List<NewsTopicModel> getTopicList() {
        List<NewsTopicModel> topics = new ArrayList<>();
        InfoColumnManager.Companion.getInstance().requestColumns(columns -> {
            topics.addAll(columns);
            return kotlin.Unit.INSTANCE;
        });
        return topics;
    }
}

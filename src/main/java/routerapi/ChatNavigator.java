package routerapi;

import com.selmetix.base.config.news.NewsTitleModel;

/**
 * Opens the app's news and notice pages for other modules; the news module registers the
 * implementation (found through ServiceLocator).
 */
public interface ChatNavigator {
    /**
     * Opens the detail page of one news item or notice; type names its kind ("02" a notice).
     */
    void jumpInfoActivity(String type, NewsTitleModel model);
}

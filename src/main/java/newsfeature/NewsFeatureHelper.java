package newsfeature;

/**
 * news.NewsFeatureHelper under the name the WFC main page imports.
 */
public class NewsFeatureHelper extends news.NewsFeatureHelper {
}

package helper;

/**
 * The feature helper under the name the fund toolbar imports; news.NewsFeatureHelper opens the
 * pages.
 */
public class NewsFeatureHelper extends news.NewsFeatureHelper {
    /**
     * Whether this is the advisor edition of the app, which hides the buy entries and offers the
     * advisor's assistant instead. This build is the client edition: no setting names another.
     */
    public static boolean isAdvisorEdition() {
        return false;
    }
}

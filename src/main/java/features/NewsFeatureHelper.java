package features;

/**
 * The feature switches under the name the toolbar factory imports; news.NewsFeatureHelper holds
 * the others.
 */
public class NewsFeatureHelper extends news.NewsFeatureHelper {
    /**
     * Whether open funds take the new fund toolbar by switch. No setting of the first commit names
     * the switch, so it stays off (the factory then picks the new toolbar for them by type).
     */
    public static boolean isNewFundToolBarEnabled() {
        return false;
    }
}

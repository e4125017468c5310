package v6;

/**
 * The news feature helper under the name these callers import; news.NewsFeatureHelper does the
 * work.
 */
public class NewsFeatureHelper {

    public static void openPage(String page, android.app.Activity activity) {
        news.NewsFeatureHelper.openPage(page, activity);
    }

    public static boolean isChineseOnlyBuild() {
        return news.NewsFeatureHelper.isChineseOnlyBuild();
    }

    /** Whether the news features run in their full form for this account (not restricted). */
    public static boolean isAllowed() {
        return !news.NewsFeatureHelper.isRestricted();
    }

    /** The skin a user gets until they pick one. */
    public static com.selmetix.init.config.CommonValue.StyleType getDefaultStyle() {
        return com.selmetix.init.config.CommonValue.defaultStyle;
    }
}

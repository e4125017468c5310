package feature;

import android.app.Activity;

/**
 * The news feature helper under the name these callers import; news.NewsFeatureHelper does the
 * work.
 */
public class NewsFeatureHelper {

    public static void openUrl(String url, Activity activity) {
        news.NewsFeatureHelper.openUrl(url, activity);
    }

    public static void openPage(String page, Activity activity) {
        news.NewsFeatureHelper.openPage(page, activity);
    }

    public static boolean isEnabled() {
        return news.NewsFeatureHelper.isEnabled();
    }

    public static boolean isLiteMode() {
        return tabs.NewsFeatureHelper.isLiteMode();
    }

    /** Same as tabs.NewsFeatureHelper.isLiteMode; for the callers that use this name. */
    public static boolean isLiteVersion() {
        return tabs.NewsFeatureHelper.isLiteMode();
    }
}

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

    /** Same as tabs.NewsFeatureHelper.isLiteMode; for the callers that use this name. */
    public static boolean isLiteVersion() {
        return tabs.NewsFeatureHelper.isLiteMode();
    }
}

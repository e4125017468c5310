package appinfo;

import feature.NewsFeatureHelper;

/**
 * The app's edition, for the callers that ask it under this name (NewsFeatureHelper holds it).
 */
public final class AppUtil {

    private AppUtil() {
    }

    public static boolean isSpecialEdition() {
        return NewsFeatureHelper.isSpecialEdition();
    }
}

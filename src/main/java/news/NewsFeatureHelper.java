package news;

import app.config.ConfigStore;

/**
 * Whether the news features run in their restricted form for this account, and the build
 * switches of the news part of the app. v6.NewsFeatureHelper is the same helper under the name
 * some callers import.
 */
public class NewsFeatureHelper {
    private static volatile boolean restricted;

    /**
     * This build ships both Chinese and English (the agreement texts and links exist in both), so
     * it is not a Chinese-only build.
     */
    private static final boolean CHINESE_ONLY_BUILD = false;

    public static boolean isRestricted() {
        return restricted;
    }

    public static boolean isChineseOnlyBuild() {
        return CHINESE_ONLY_BUILD;
    }

    /**
     * Runs on a worker thread at start-up: loads the settings store from disk there, so the news
     * pages that read their switches from it do not wait for the disk on the UI thread.
     */
    public static void preload() {
        ConfigStore.getInstance();
    }
}

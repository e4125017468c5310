package news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorletec.wfcinfo.utils.WfcSysUtil;

import app.config.ConfigStore;
import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * Whether the news features run in their restricted form for this account, and the build
 * switches of the news part of the app. v6.NewsFeatureHelper and feature.NewsFeatureHelper are the
 * same helper under the names some callers import.
 */
public class NewsFeatureHelper {
    private static volatile boolean restricted;

    /**
     * This build ships both Chinese and English (the agreement texts and links exist in both), so
     * it is not a Chinese-only build.
     */
    private static final boolean CHINESE_ONLY_BUILD = false;

    private static volatile boolean enabled;

    /**
     * Whether the news feature is switched on now; the main pages switch it off when they show.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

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

    /**
     * Opens page (a path with its query, e.g. "alice/index.html?source=product") of the local
     * WFCMobile plugin in the app's web screen.
     */
    public static void openPage(String page, Context activity) {
        if (TextUtils.isEmpty(page)) {
            return;
        }
        openUrl("file://" + WfcSysUtil.getPluginDir() + "WFCMobile/" + page, activity);
    }

    /**
     * Opens the web page at url in the app's web screen; an empty url opens nothing.
     */
    public static void openUrl(String url, Context activity) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, ConfigSettingActivity.class);
        intent.putExtra(ConfigSettingActivity.URL_KEY, url);
        activity.startActivity(intent);
    }
}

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

    public static boolean isRestricted() {
        return news.NewsFeatureHelper.isRestricted();
    }

    public static boolean isLiteMode() {
        return tabs.NewsFeatureHelper.isLiteMode();
    }

    /** The version of the installed local web pages (the WFCMobile plugin); "" when none is installed. */
    public static String getZipVersion() {
        String version = com.lorletec.wfcinfo.utils.WfcSysUtil.getLocalPluginVersion();
        return version == null ? "" : version;
    }

    /**
     * Whether this is the special (partner) edition, which shows its own copyright and terms; this
     * build is the standard edition.
     */
    public static boolean isSpecialEdition() {
        return false;
    }

    /** The copyright line of the edition: the standard one with the current year. */
    public static String getCopyright(android.content.Context context) {
        return context.getString(windinfo.android.brimelin.R.string.logo_descri_line1_format,
                new java.text.SimpleDateFormat("yyyy", java.util.Locale.ROOT).format(new java.util.Date()));
    }

    /**
     * Looks for a newer version of the local web pages and installs it (UpdateManager); manual is
     * true when the user asked for the check.
     */
    public static void checkUpdate(boolean manual) {
        com.lorletec.wfcinfo.update.UpdateManager.checkUpdate();
    }

    /** Same as tabs.NewsFeatureHelper.isLiteMode; for the callers that use this name. */
    public static boolean isLiteVersion() {
        return tabs.NewsFeatureHelper.isLiteMode();
    }

    /** Whether pages may be shared: not while the news features run restricted for the account. */
    public static boolean isShareEnabled() {
        return !news.NewsFeatureHelper.isRestricted();
    }

    /**
     * Whether the edition switches fund trading off; the standard edition does not (the account's
     * purchase switch still decides).
     */
    public static boolean isTradeDisabled() {
        return false;
    }
}

package paths;

import com.lorletec.wfcinfo.utils.WfcSysUtil;

/**
 * Where the enterprise library's local web pages are: the "Enterprise" folder of the app's web
 * plugins (WfcSysUtil.getPluginDir(), where the WFC tabs' "WFCMobile" pages are unpacked too), as a
 * file URL ending in "/". The pages themselves are not in the first commit.
 */
public final class AppPaths {
    public static final String PLUGIN_FOLDER = "Enterprise";

    private AppPaths() {
    }

    /** The folder of the local pages, e.g. file:///data/.../files/webplugins/Enterprise/. */
    public static String getBasePath() {
        return "file://" + WfcSysUtil.getPluginDir() + PLUGIN_FOLDER + "/";
    }

    /** The URL that the library's page names (index.html, index.html#Mine ...) are added to. */
    public static String baseUrl() {
        return getBasePath();
    }
}

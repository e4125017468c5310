package base.config;

import com.selmetix.sky.ServerConfig;

/**
 * Addresses of the live (RTC) server: its web API lives under /RTCWeb on the app's main web server
 * (the Wind Live card asks the same place), and its H5 pages beside it.
 */
public final class RtcConfig {
    /** The path of the live server's web API on the main web host. */
    public static final String API_PATH = "/RTCWeb";

    private RtcConfig() {
    }

    /** The main web server's base URL (the server list's address; https unless it names a scheme); "" while the list names none. */
    public static String getHostHead() {
        return ServerConfig.getInstance().buildUrl(ServerConfig.WEB_SERVER);
    }

    /** The live server's site that the live module chose last ("test", "trial", "dev" or "main"); null before. */
    private static volatile String site;

    /**
     * Chooses the live server's site by name. Every site is reached at the server list's address
     * (getHostHead): the list, chosen by the app's environment, names no other per site.
     */
    public static void setSite(String siteName) {
        site = siteName;
    }

    /** Whether the app talks to the live server's test site: the site chosen last is "test". */
    public static boolean isTestSite() {
        return "test".equals(site);
    }

    /** Whether the app talks to the live server's main site (not its test site). */
    public static boolean isMainSite() {
        return !isTestSite();
    }

    /** The base URL of the live server's web API. */
    public static String getBusinessBaseUrl() {
        return getHostHead() + API_PATH;
    }

    /** The base URL of the live module's web (H5) pages, to which a page's route ("#/H5/...") is added. */
    public static String getH5BaseUrl() {
        return getHostHead() + "/RTCH5/";
    }

    /** The full URL of a path of the smart-wind (keyword and securities search) service, on the main web host. */
    public static String getSmartWindUrl(String path) {
        return getHostHead() + path;
    }

    /** The full URL of an API path such as "/live/queryDetail". */
    public static String getURL(String path) {
        return getBusinessBaseUrl() + path;
    }

    /**
     * The full URL of a path of the live server's file conversion service (documents a speaker
     * uploads), which has its own base beside the API on the main web host (/RTCConvert: this
     * build's guess, the code names none).
     */
    public static String getConvertURL(String path) {
        return getHostHead() + "/RTCConvert" + path;
    }

    /**
     * The address of an image that the live server keeps (an anchor's or a roadshow's icon id): an
     * address (http or https) stays as it is; an id is a file of the server, under its API's
     * file path (the path is this build's guess: the code names none). None gives "".
     */
    public static String cdnImageUrl(String iconId) {
        if (iconId == null || iconId.isEmpty()) {
            return "";
        }
        if (iconId.startsWith("http://") || iconId.startsWith("https://")) {
            return iconId;
        }
        return getURL("/file/image/" + iconId);
    }

    /** The same as cdnImageUrl, under the name the anchor certificate pages use. */
    public static String getImageUrl(String iconId) {
        return cdnImageUrl(iconId);
    }
}

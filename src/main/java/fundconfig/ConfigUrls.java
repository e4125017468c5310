package fundconfig;

import com.selmetix.init.config.AppConfigFlags;

/**
 * Fund web pages that function ids open, from the app's URL table (AppConfigFlags);
 * app.event.UrlConstants.init() reads them after each login. A name the table lacks gives "".
 */
public final class ConfigUrls {
    /** The fund overview page; %s is the theme ("black" or "white"). */
    public static String fundOverviewUrlFormat = "";
    /** The public offering funds page. */
    public static String fundPublicOfferingUrl = "";

    private ConfigUrls() {
    }

    public static void init() {
        fundOverviewUrlFormat = AppConfigFlags.getUrl("FUND_OVERVIEW_URL_FORMAT");
        fundPublicOfferingUrl = AppConfigFlags.getUrl("FUND_PUBLIC_OFFERING_URL");
    }
}

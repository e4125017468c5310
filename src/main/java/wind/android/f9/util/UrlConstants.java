package wind.android.f9.util;

import com.selmetix.init.config.AppConfigFlags;

/**
 * The server addresses that the F9 and fund pages open. BASE_URL is app.event.UrlConstants' own
 * field (inherited); the others are taken from the app's URL table (AppConfigFlags) by init(),
 * which app.event.UrlConstants.init() calls after each login. A name the table lacks gives "".
 */
public class UrlConstants extends app.event.UrlConstants {
    /** The page server's base address, under the name the fund list adapters use. */
    public static String baseUrl = "";
    /** The base address of the fund purchase pages: the page server's base address. */
    public static String fundBaseUrl = "";
    /** The page where a user applies for the fund data permission. */
    public static String FUND_AUTH_URL = "";
    /** Template of the government-bond issuer page; "%s" takes the issuer's EDB id. */
    public static String DEBT_GOVERNMENT_URL = "";

    public static void init() {
        baseUrl = AppConfigFlags.getUrl("BASE_URL");
        fundBaseUrl = baseUrl;
        FUND_AUTH_URL = AppConfigFlags.getUrl("FUND_AUTH_URL");
        DEBT_GOVERNMENT_URL = AppConfigFlags.getUrl("DEBT_GOVERNMENT_URL");
    }
}

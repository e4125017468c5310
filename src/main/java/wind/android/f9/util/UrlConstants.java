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
    /** The fund purchase page opened when the fund platform's authorisation fails. */
    public static String DEFAULT_BUY_URL = "";
    /** The start of a fund's purchase page address; the fund's code follows. */
    public static String FUND_BUY_URL_PREFIX = "";

    public static void init() {
        baseUrl = AppConfigFlags.getUrl("BASE_URL");
        fundBaseUrl = baseUrl;
        FUND_AUTH_URL = AppConfigFlags.getUrl("FUND_AUTH_URL");
        DEBT_GOVERNMENT_URL = AppConfigFlags.getUrl("DEBT_GOVERNMENT_URL");
        DEFAULT_BUY_URL = AppConfigFlags.getUrl("DEFAULT_BUY_URL");
        FUND_BUY_URL_PREFIX = AppConfigFlags.getUrl("FUND_BUY_URL_PREFIX");
    }
}

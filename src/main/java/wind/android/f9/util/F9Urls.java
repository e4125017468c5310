package wind.android.f9.util;

import com.selmetix.init.config.AppConfigFlags;

/**
 * F9 and fund web pages that function ids open, from the app's URL table (AppConfigFlags);
 * app.event.UrlConstants.init() reads them after each login. A name the table lacks gives "".
 */
public final class F9Urls {
    /** The fund trading page. */
    public static String fundTradeUrl = "";

    private F9Urls() {
    }

    public static void init() {
        fundTradeUrl = AppConfigFlags.getUrl("FUND_TRADE_URL");
    }
}

package app.event;

import com.selmetix.init.config.AppConfigFlags;

/**
 * The server addresses that the pages open, taken after each login from the address list that the
 * start loaded.
 */
public class UrlConstants {
    public static String BASE_URL = "";
    /** The market page that the news page's market button opens. */
    public static String marketUrl = "";
    /** The Alice chat's home page, for a user whose Alice pages the configuration does not name. */
    public static String ALICE_HOME_URL = "";
    /** The "my rights" page of the personal centre. */
    public static String MY_RIGHTS_URL = "";
    /** The EDB detail page's related-indicator query (POST, JSON body). */
    public static String EDB_RELATED_INFO = "";
    /** The common stock page that a screenshot feedback (the EDB search's limited-results tip) opens. */
    public static String stockCommonUrl = "";
    /** The new stock center page; a format whose %s is the theme ("black" or "white"). */
    public static String newStockCenterUrl = "";

    public static void init() {
        BASE_URL = AppConfigFlags.getUrl("BASE_URL");
        marketUrl = AppConfigFlags.getUrl("MARKET_URL");
        ALICE_HOME_URL = AppConfigFlags.getUrl("ALICE_HOME_URL");
        MY_RIGHTS_URL = AppConfigFlags.getUrl("MY_RIGHTS_URL");
        EDB_RELATED_INFO = AppConfigFlags.getUrl("EDB_RELATED_INFO");
        stockCommonUrl = AppConfigFlags.getUrl("STOCK_COMMON_URL");
        newStockCenterUrl = AppConfigFlags.getUrl("NEW_STOCK_CENTER_URL");
        wind.android.f9.util.UrlConstants.init();
    }
}

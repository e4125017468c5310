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
    /** A security's popularity page: a format of the list's sector id, then the security's code. */
    public static String STOCK_POPULARITY_URL = "";
    /** A bond's popularity page: a format of the bond list's type, then the bond's code. */
    public static String BOND_SETTING_URL = "";
    /** The new stock center page; a format whose %s is the theme ("black" or "white"). */
    public static String newStockCenterUrl = "";

    // The pages that PageJumpFactory opens by function id.
    /** The account page for a signed-in user. */
    public static String accountUrlLoggedIn = "";
    /** The account page for a user who is not signed in. */
    public static String accountUrlLoggedOut = "";
    /** The asset-management list page; %s is the theme ("black" or "white"). */
    public static String amsConfigUrlFormat = "";
    /** The convertible bond issuance page. */
    public static String cbIssuanceUrl = "";
    /** The innovation business page; %s is the theme. */
    public static String creativeBusinessUrlFormat = "";
    /** Bonds whose debt rating went down. */
    public static String debtRatingDownBondUrl = "";
    /** A company's one-page finance report; the language code, then the security's code. */
    public static String financeReportUrlFormat = "";
    /** Fund brokerage commissions. */
    public static String fundBrokerageUrl = "";
    /** The fund calendar. */
    public static String fundCalendarUrl = "";
    /** Fund companies by size. */
    public static String fundCompanySizeUrl = "";
    /** The fund market overview. */
    public static String fundMarketOverviewUrl = "";
    /** Fund phase statistics. */
    public static String fundPhaseStatisticsUrl = "";
    /** The best private equity funds. */
    public static String fundWindBestPefUrl = "";
    /** The futures topic page. */
    public static String futureSubjectUrl = "";
    /** The futures market overview. */
    public static String futuresOverviewUrl = "";
    /** The government data page. */
    public static String govMobileUrl = "";
    /** Hedge funds. */
    public static String hedgeFundUrl = "";
    /** Local government debt. */
    public static String localDebtUrl = "";
    /** Bonds whose issuer's rating went down. */
    public static String mainRatingReducedBondUrl = "";
    /** Issuers whose rating went down. */
    public static String mainRatingReducedEnterpriseUrl = "";
    /** All defaults of managed products. */
    public static String managementDefaultAllUrl = "";
    /** Managed products' defaults. */
    public static String managementProductDefaultsUrl = "";
    /** New bond pricing. */
    public static String newDebtPricingUrl = "";
    /** Issuers with a negative rating outlook. */
    public static String ratingOutlookNegativeEnterpriseUrl = "";
    /** The new stock list; %s is the theme. */
    public static String stockListUrlFormat = "";
    /** The thematic data page; %s is the theme. */
    public static String thematicDataUrlFormat = "";
    /** The bond underwriting list. */
    public static String underwritingUrl = "";
    /** The Winsights page. */
    public static String winsightsUrl = "";
    /** The home cards' settings page; %s is the theme ("black" or "white"). */
    public static String configSettingUrl = "";

    public static void init() {
        BASE_URL = AppConfigFlags.getUrl("BASE_URL");
        marketUrl = AppConfigFlags.getUrl("MARKET_URL");
        ALICE_HOME_URL = AppConfigFlags.getUrl("ALICE_HOME_URL");
        MY_RIGHTS_URL = AppConfigFlags.getUrl("MY_RIGHTS_URL");
        EDB_RELATED_INFO = AppConfigFlags.getUrl("EDB_RELATED_INFO");
        stockCommonUrl = AppConfigFlags.getUrl("STOCK_COMMON_URL");
        newStockCenterUrl = AppConfigFlags.getUrl("NEW_STOCK_CENTER_URL");
        STOCK_POPULARITY_URL = AppConfigFlags.getUrl("STOCK_POPULARITY_URL");
        BOND_SETTING_URL = AppConfigFlags.getUrl("BOND_SETTING_URL");
        accountUrlLoggedIn = AppConfigFlags.getUrl("ACCOUNT_URL_LOGGED_IN");
        accountUrlLoggedOut = AppConfigFlags.getUrl("ACCOUNT_URL_LOGGED_OUT");
        amsConfigUrlFormat = AppConfigFlags.getUrl("AMS_CONFIG_URL_FORMAT");
        cbIssuanceUrl = AppConfigFlags.getUrl("CB_ISSUANCE_URL");
        creativeBusinessUrlFormat = AppConfigFlags.getUrl("CREATIVE_BUSINESS_URL_FORMAT");
        debtRatingDownBondUrl = AppConfigFlags.getUrl("DEBT_RATING_DOWN_BOND_URL");
        financeReportUrlFormat = AppConfigFlags.getUrl("FINANCE_REPORT_URL_FORMAT");
        fundBrokerageUrl = AppConfigFlags.getUrl("FUND_BROKERAGE_URL");
        fundCalendarUrl = AppConfigFlags.getUrl("FUND_CALENDAR_URL");
        fundCompanySizeUrl = AppConfigFlags.getUrl("FUND_COMPANY_SIZE_URL");
        fundMarketOverviewUrl = AppConfigFlags.getUrl("FUND_MARKET_OVERVIEW_URL");
        fundPhaseStatisticsUrl = AppConfigFlags.getUrl("FUND_PHASE_STATISTICS_URL");
        fundWindBestPefUrl = AppConfigFlags.getUrl("FUND_WIND_BEST_PEF_URL");
        futureSubjectUrl = AppConfigFlags.getUrl("FUTURE_SUBJECT_URL");
        futuresOverviewUrl = AppConfigFlags.getUrl("FUTURES_OVERVIEW_URL");
        govMobileUrl = AppConfigFlags.getUrl("GOV_MOBILE_URL");
        hedgeFundUrl = AppConfigFlags.getUrl("HEDGE_FUND_URL");
        localDebtUrl = AppConfigFlags.getUrl("LOCAL_DEBT_URL");
        mainRatingReducedBondUrl = AppConfigFlags.getUrl("MAIN_RATING_REDUCED_BOND_URL");
        mainRatingReducedEnterpriseUrl = AppConfigFlags.getUrl("MAIN_RATING_REDUCED_ENTERPRISE_URL");
        managementDefaultAllUrl = AppConfigFlags.getUrl("MANAGEMENT_DEFAULT_ALL_URL");
        managementProductDefaultsUrl = AppConfigFlags.getUrl("MANAGEMENT_PRODUCT_DEFAULTS_URL");
        newDebtPricingUrl = AppConfigFlags.getUrl("NEW_DEBT_PRICING_URL");
        ratingOutlookNegativeEnterpriseUrl = AppConfigFlags.getUrl("RATING_OUTLOOK_NEGATIVE_ENTERPRISE_URL");
        stockListUrlFormat = AppConfigFlags.getUrl("STOCK_LIST_URL_FORMAT");
        thematicDataUrlFormat = AppConfigFlags.getUrl("THEMATIC_DATA_URL_FORMAT");
        underwritingUrl = AppConfigFlags.getUrl("UNDERWRITING_URL");
        winsightsUrl = AppConfigFlags.getUrl("WINSIGHTS_URL");
        configSettingUrl = AppConfigFlags.getUrl("CONFIG_SETTING_URL");
        wind.android.f9.util.UrlConstants.init();
        com.selmetix.f5.common.F5CommonUrls.init();
        fundconfig.ConfigUrls.init();
        wind.android.f9.util.F9Urls.init();
        terminal.TerminalHelper.init();
    }
}

package com.selmetix.f5.common;

import com.selmetix.init.config.AppConfigFlags;

/**
 * Web pages of the quote screens that function ids open, from the app's URL table
 * (AppConfigFlags); app.event.UrlConstants.init() reads them after each login. A name the table
 * lacks gives "".
 */
public final class F5CommonUrls {
    /** The asset-backed securities page. */
    public static String absUrl = "";
    /** The bond primary market page. */
    public static String bondFirstMarketUrl = "";
    /** The finance check ("magnifier") page of the configured web view. */
    public static String configWebviewUrl = "";

    private F5CommonUrls() {
    }

    public static void init() {
        absUrl = AppConfigFlags.getUrl("ABS_URL");
        bondFirstMarketUrl = AppConfigFlags.getUrl("BOND_FIRST_MARKET_URL");
        configWebviewUrl = AppConfigFlags.getUrl("CONFIG_WEBVIEW_URL");
    }
}

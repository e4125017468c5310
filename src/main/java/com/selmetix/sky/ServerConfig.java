package com.selmetix.sky;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.config.ServerListLoader;
import bridge.Bridge;

/**
 * Addresses of the app's servers, by server name, read from the server list that the app ships
 * (the asset server_list.json, through ServerListLoader), or from the server list file that the
 * system property server_list names (SERVER_LIST_PROPERTY: a run or test points every server at
 * this machine that way). A name the list lacks (or every name, while no list is there) gives "",
 * which makes requests built on it fail as bad URLs instead of reaching a server. host is the
 * main web server's address without its scheme.
 */
public class ServerConfig {
    /** The product server (plugin versions and the like). */
    public static final String PAC_SERVER = "pac";
    /** The mobile web server (protocol pages such as the SDK list). */
    public static final String MOB_SERVER = "mob";
    /** The product server's web API. */
    public static final String PAC_WEB_SERVER = "pacweb";
    /** The key of the push channels config (a JSON object from channel name to on/off). */
    public static final String PUSH_CONFIG_KEY = "PushChannelConfig";

    /** The main web server. */
    public static final String WEB_SERVER = "webserver";

    /** The default host: the main web server, under the name the settings pages use. */
    public static final String DEFAULT_HOST = WEB_SERVER;

    /** The key of the web server that the app's HTTP APIs (e.g. the chat permission query) go to. */
    public static final String baseUrlKey = WEB_SERVER;
    /** The main web server (the same host as baseUrlKey), under the name some callers use. */
    public static final String mainUrlKey = WEB_SERVER;
    /** The key of the main web server's base URL, under the name some callers use. */
    public static final String BASE_URL = WEB_SERVER;
    /** The main web server's key, under the name the home cards use (agent and report pages). */
    public static final String SERVER_URL_KEY = WEB_SERVER;
    /** The main web server's key, under the name the report requests use. */
    public static final String BASE_URL_KEY = WEB_SERVER;
    /** The WFT web host (news, home and law pages). */
    public static final String WFT_HOST = "wfthost";
    /** The web server's key, under the name some callers use (WEB_SERVER). */
    public static final String KEY_WEB_SERVER = WEB_SERVER;
    /** The WFT web host, under the name the home fund card uses (WFT_HOST; both serve /mobwftweb). */
    public static final String WFT_WEB_SERVER = WFT_HOST;
    /** The money (fund trading) server, whose /windmoney pages the home fund card loads. */
    public static final String WIND_MONEY_SERVER = "windmoneyserver";
    /** The stock data server, whose /strategyservice pages the limit-up lists load. */
    public static final String STOCK_SERVER = "stockserver";
    /** The research (RC) host, for report attachments. */
    public static final String RC_HOST = "rchost";
    /** The research report service (RCHostWeb), under the name the report detail page uses. */
    public static final String KEY_RPP = RC_HOST;
    /** The WFT web service (Mob.WFT.Web), under the name the report detail page uses. */
    public static final String KEY_SERVICE = WFT_HOST;
    /** The meeting host. */
    public static final String MEETING_HOST = "meetinghost";
    /** The mobile net web host (data getter). */
    public static final String MOBILE_NET_WEB_HOST = "mobilenetwebhost";
    /** The research report server (report reading ranks). */
    public static final String REPORT_SERVER = "reportserver";
    /** The auth server (login captcha page). */
    public static final String AUTH_SERVER = "authserver";
    /** The server of the Alice chat pages. */
    public static final String ALICE_SERVER = "aliceserver";
    /** The Alice server, under the name the W3C jump function uses. */
    public static final String ALICE_URL_KEY = ALICE_SERVER;
    /** The speech server (a recording's transcription, its text's correction, its files' upload). */
    public static final String SPEECH_SERVER = "speechserver";
    /** The smart reader's server (the securities' daily briefings). */
    public static final String SMART_READER_SERVER = "smartreaderserver";

    /** The quote (speed) site that the quote connection is to log in to. */
    public static final String KEY_SPEED_SITE = "speedsite";

    /** The quote (speed) server that the network diagnosis reconnects to; the first commit names none, so this name is this build's. */
    public static final String SPEED_SERVER = "speedserver";

    /** The translation server (the management analysis text's English/Chinese translation). */
    public static final String TRANSLATE_SERVER = "translateserver";

    /** The root of the app's web pages. */
    public static final String WEB_ROOT = "webroot";

    /** The fixed income (bond market data) server. */
    public static final String FIXED_INCOME_SERVER = "fixedincomeserver";
    /** The bond data web server (the bond F5 page's intelligent analysis asks it). */
    public static final String BOND_WEB_SERVER = "bondwebserver";

    /** The financial circle's (social) server, which serves the circle's web app. */
    public static final String SNS_SERVER = "snsserver";

    /** The image server, which serves pictures by id (/imageWeb/ImgHandler.aspx?imageID=...). */
    public static final String IMAGE_SERVER = "imageserver";

    /** The pool of the IM (sky) servers, named like "webserverpool". */
    public static final String SKY_SERVER_POOL = "skyserverpool";

    /** The name of the sky server pool's node in a login reply's server nodes. */
    public static final String SKY_SERVER_NAME = "SkyServer";

    /** The WFC portal (wealth management pages); CPCManager's fixed addresses serve while the list names none. */
    public static final String WFC_PORTAL = "wfcportal";

    /** The server list's name of the base web server (the user's region, ...). */
    public static final String BASEWEB_HOST = "basewebhost";

    // The web view's hosts and referers; the first commit gives no values for them, so these are this build's.
    /** The vendor's download host, whose https pages the device's browser opens rather than the web view. */
    public static final String EXTERNAL_HOST = "wx.vendor.example";
    /** The same host, under the name the web page screen's client reads it by. */
    public static final String browserHost = EXTERNAL_HOST;
    /** The config name of the referer that the web view sends by default. */
    public static final String REFERER_DEFAULT = "refererdefault";
    /** The mobile site's host; its pages are sent with the referer that the config names by it. */
    public static final String REFERER_M = "m.example";

    /** The main web server's host name; empty while this build has no server list. */
    public static String host = "";

    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    /** The name of a server list entry that gives the address of every server the list does not name. */
    public static final String ANY_SERVER = "*";

    /** The system property that names a server list file to read in place of the app's. */
    public static final String SERVER_LIST_PROPERTY = "server_list";

    private Map<String, AddressEntry> addresses;
    private String loadedFrom;

    /**
     * The list is read once an app context is there to read it with, or a server list file is
     * named; again when the named file changes.
     */
    private synchronized Map<String, AddressEntry> addresses() {
        String file = System.getProperty(SERVER_LIST_PROPERTY);
        boolean changed = file == null ? loadedFrom != null : !file.equals(loadedFrom);
        if ((addresses == null || changed) && (file != null || Bridge.INSTANCE.getAppContext() != null)) {
            Map<String, AddressEntry> loaded = new HashMap<>();
            ServerListLoader.loadServerAddresses(loaded);
            addresses = loaded;
            loadedFrom = file;
            AddressEntry web = loaded.containsKey(WEB_SERVER) ? loaded.get(WEB_SERVER) : loaded.get(ANY_SERVER);
            host = web == null || web.address == null ? "" : web.address.replaceFirst("^https?://", "");
        }
        return addresses;
    }

    /**
     * The address of the server called name (case and outer blanks ignored), else of the list's
     * entry ANY_SERVER; "" when the server list names neither.
     */
    public String getAddress(String name) {
        Map<String, AddressEntry> map = addresses();
        if (map == null || name == null) {
            return "";
        }
        AddressEntry entry = map.get(name.toLowerCase(Locale.ROOT).trim());
        if (entry == null) {
            entry = map.get(ANY_SERVER);
        }
        return entry == null || TextUtils.isEmpty(entry.address) ? "" : entry.address;
    }

    /** The same as getAddress; for the callers that use this name (a web host's key). */
    public String getHost(String name) {
        return getAddress(name);
    }

    /**
     * The address of the server called name; "" while the server list does not name it.
     */
    public String getServerAddress(String name) {
        return getAddress(name);
    }

    /**
     * The base URL of the host called key; "" while the server list does not name it.
     */
    public String getServerUrl(String key) {
        return getAddress(key);
    }

    /**
     * The base URL ("https://" and the address) of the server the list names hostKey; "" while the
     * list does not name it.
     */
    public String buildUrl(String hostKey) {
        String address = getAddress(hostKey);
        if (TextUtils.isEmpty(address) || address.startsWith("http://") || address.startsWith("https://")) {
            return address;
        }
        return "https://" + address;
    }

    /**
     * True when content is a jump command (an agreement JSON such as {"operate":"openurl",...})
     * that the app's jump router can open.
     */
    public static boolean isSupported(String content) {
        return content != null && com.selmetix.init.jump.JumpHelper.INSTANCE.isValidFunction(content);
    }

    /** The address of the quote (speed) server to reconnect to; "" while the server list names none. */
    public String getReconnectAddress() {
        return getAddress(SPEED_SERVER);
    }

    /** The same as getServerUrl, under the name some callers use. */
    public String getString(String key) {
        return getServerUrl(key);
    }

    /** The same as getServerUrl, under the name some callers use. */
    public String getUrl(String key) {
        return getServerUrl(key);
    }

    /**
     * One server of the list: its address, and the address it has for each site flag.
     */
    public static class AddressEntry {
        public String address;
        public Map<String, String> localSiteMap = new HashMap<>();
    }

    private final Set<String> serverPools = new CopyOnWriteArraySet<>();

    /**
     * Names a pool of servers whose addresses the app asks the server list for.
     */
    public void addServerPool(String pool) {
        if (!TextUtils.isEmpty(pool)) {
            serverPools.add(pool);
        }
    }

    /**
     * The server's config value under the key; null while no server config is loaded.
     */
    public String getValue(String key) {
        return null;
    }

    // The servers of the pages that function ids open (PageJumpFactory), by their names in the server
    // list; the first commit gives no names for them, so these are this build's.
    /** The meeting app's server; also the placeholder a pushed link names it by. */
    public static final String peaCallServerKey = "peacallServer";
    public static final String sariServerKey = "sariserver";
    public static final String strategyServerKey = "strategyserver";
    public static final String soldBoughtServerKey = "soldboughtserver";

    /** Whether the link is a page of the meeting app: an address on its server. */
    public static boolean isPeaCallLink(String url) {
        String server = getInstance().buildUrl(peaCallServerKey);
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(server) && url.startsWith(server);
    }
}

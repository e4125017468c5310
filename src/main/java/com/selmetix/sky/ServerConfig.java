package com.selmetix.sky;

/**
 * Addresses of the app's servers, by server name. Stand-in: this build ships no server list, so
 * no address is known and getServerAddress gives "", which makes requests built on it fail as
 * bad URLs instead of reaching a server.
 */
public class ServerConfig {
    /** The product server (plugin versions and the like). */
    public static final String PAC_SERVER = "pac";
    /** The product server's web API. */
    public static final String PAC_WEB_SERVER = "pacweb";
    /** The key of the push channels config (a JSON object from channel name to on/off). */
    public static final String PUSH_CONFIG_KEY = "PushChannelConfig";

    /** The main web server's host name; empty while this build has no server list. */
    public static String host = "";

    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The address of the server called name; "" while no server list is loaded.
     */
    public String getServerAddress(String name) {
        return "";
    }

    /**
     * The server's config value under the key; null while no server config is loaded.
     */
    public String getValue(String key) {
        return null;
    }
}

package env;

/**
 * State of the link to the servers; 0 is the normal status.
 */
public class AMTGLinkViewModel {
    private static volatile int status;

    public static int getStatus() {
        return status;
    }

    private static volatile String overseaLoginLimit;

    /** The account's limit on logging in from abroad, as the account data gives it; null before. */
    public static String getOverseaLoginLimit() {
        return overseaLoginLimit;
    }

    public static void setOverseaLoginLimit(String limit) {
        overseaLoginLimit = limit;
    }

    /**
     * The site of the last login under siteTag (the site the sky connection went to, while that
     * site tag is the one in use); null before a login.
     */
    public static com.selmetix.init.config.SkyServerBlock getLastSite(int siteTag) {
        return AppEnv.instance.getSiteType() == siteTag ? AppEnv.instance.getSkyServerBlock() : null;
    }

    /**
     * The main site's pool of the server list (the sites the app was configured with), those of
     * one address family (IPv6 or not), in a random order so that logins spread over them.
     */
    public static java.util.List<com.selmetix.init.config.SkyServerBlock> getConfigServerCacheRandom(boolean ipv6) {
        java.util.List<com.selmetix.init.config.SkyServerBlock> sites = new java.util.ArrayList<>();
        for (com.selmetix.init.config.SkyServerBlock site : com.selmetix.sky.login.site.SiteParseHelper.getConfigSites(0, true)) {
            if (site.isIpv6() == ipv6) {
                sites.add(site);
            }
        }
        java.util.Collections.shuffle(sites);
        return sites;
    }

    /**
     * The sites that the app's own config gives a site tag other than the main one (development,
     * test, trial): this build ships the main site's only, so there are none.
     */
    public static java.util.List<com.selmetix.init.config.SkyServerBlock> getOtherSites(int siteTag) {
        return new java.util.ArrayList<>();
    }

    /**
     * The sites of a server pool that the login reply names: address holds one or more hosts
     * (separated by ',' or ';'), each optionally with its own ":port", else port. Each site takes
     * the current site's data centre. Null when the reply names no pool.
     */
    public static java.util.List<com.selmetix.init.config.SkyServerBlock> getPoolBlocks(
            String address, int port, com.selmetix.init.config.SkyServerBlock current) {
        if (address == null || address.trim().isEmpty()) {
            return null;
        }
        java.util.List<com.selmetix.init.config.SkyServerBlock> blocks = new java.util.ArrayList<>();
        for (String host : address.split("[,;]")) {
            host = host.trim();
            if (host.isEmpty()) {
                continue;
            }
            int blockPort = port;
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(':') == colon) {
                try {
                    blockPort = Integer.parseInt(host.substring(colon + 1));
                    host = host.substring(0, colon);
                } catch (NumberFormatException ignored) {
                    // not a port: the whole text is the host
                }
            }
            com.selmetix.init.config.SkyServerBlock block = new com.selmetix.init.config.SkyServerBlock(host, blockPort);
            if (current != null) {
                block.setIdc(current.getIdc());
            }
            blocks.add(block);
        }
        return blocks;
    }

    /**
     * The name a site goes by when the site list gives it no English name: its data centre, else
     * its address; "" without a site.
     */
    public static String getSiteName(com.selmetix.init.config.SkyServerBlock block) {
        if (block == null) {
            return "";
        }
        if (block.getIdc() != null && !block.getIdc().isEmpty()) {
            return block.getIdc();
        }
        return block.getIp() == null ? "" : block.getIp();
    }
}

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

package env;

/**
 * State of the link to the servers; 0 is the normal status.
 */
public class AMTGLinkViewModel {
    private static volatile int status;

    public static int getStatus() {
        return status;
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

package cachebuster;

/**
 * Builds the query suffix that is added to a web page's URL so that the WebView reads the page
 * afresh rather than a copy it cached: a new "t" value on every call.
 */
public class CacheBuster {

    private static final CacheBuster INSTANCE = new CacheBuster();

    public static CacheBuster getInstance() {
        return INSTANCE;
    }

    public String getUrlSuffix() {
        return "?t=" + System.currentTimeMillis();
    }
}

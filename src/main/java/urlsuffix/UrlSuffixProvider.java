package urlsuffix;

import cachebuster.CacheBuster;

/**
 * The page-URL suffix under the name some tabs use; CacheBuster makes it.
 */
public class UrlSuffixProvider {

    private static final UrlSuffixProvider INSTANCE = new UrlSuffixProvider();

    public static UrlSuffixProvider getInstance() {
        return INSTANCE;
    }

    public String getSuffix() {
        return CacheBuster.getInstance().getUrlSuffix();
    }
}

package webparam;

import cachebuster.CacheBuster;

/**
 * The page-URL suffix under the name some tabs use; CacheBuster makes it.
 */
public class WebUrlParams {

    private static final WebUrlParams INSTANCE = new WebUrlParams();

    public static WebUrlParams getInstance() {
        return INSTANCE;
    }

    public String getQuery() {
        return CacheBuster.getInstance().getUrlSuffix();
    }
}

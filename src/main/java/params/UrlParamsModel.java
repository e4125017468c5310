package params;

import cachebuster.CacheBuster;

/**
 * The page-URL suffix under the name some tabs use; CacheBuster makes it.
 */
public class UrlParamsModel {

    private static final UrlParamsModel INSTANCE = new UrlParamsModel();

    public static UrlParamsModel getInstance() {
        return INSTANCE;
    }

    public String buildParams() {
        return CacheBuster.getInstance().getUrlSuffix();
    }
}

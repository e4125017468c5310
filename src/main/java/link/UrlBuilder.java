package link;

/**
 * url.UrlBuilder under the name the fund manager adapter imports.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The same as url.UrlBuilder.build: configured, or the page's default path when it is empty. */
    public static String buildJumpUrl(String configured, String page) {
        return url.UrlBuilder.build(configured, page);
    }
}

package urls;

/**
 * url.UrlBuilder under the name the fund track adapter imports.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The same as url.UrlBuilder.build: configured, or the page's default path when it is empty. */
    public static String valueOrDefault(String configured, String page) {
        return url.UrlBuilder.build(configured, page);
    }
}

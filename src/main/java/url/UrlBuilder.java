package url;

import android.text.TextUtils;

/**
 * Builds the path of an H5 page that is opened under the page server's base address: the path the
 * configuration gives for it, or else the page's own default path "?page=<page>". Callers append
 * their parameters with "&", e.g. base + build("", "wfgfund") + "&fundcode=000001.OF".
 */
public class UrlBuilder {
    protected UrlBuilder() {
    }

    /** configured when it is not empty, else "?page=" + page. */
    public static String build(String configured, String page) {
        if (!TextUtils.isEmpty(configured)) {
            return configured;
        }
        return "?page=" + (page == null ? "" : page);
    }
}

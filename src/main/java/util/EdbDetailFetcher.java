package util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the parameters of a link (the part after "?", up to a "#"): each key with its decoded
 * value, in the link's order; a key without "=" has the value "". A key given twice keeps its last
 * value.
 */
public final class EdbDetailFetcher {
    private EdbDetailFetcher() {
    }

    public static Map<String, String> parseQuery(String link) {
        Map<String, String> params = new LinkedHashMap<>();
        if (link == null) {
            return params;
        }
        int start = link.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = link.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            params.put(key, value);
        }
        return params;
    }
}

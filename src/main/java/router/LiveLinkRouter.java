package router;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/**
 * Holds the meeting share link that came in last (its sign, join code and meeting id), until the
 * live home reads it on its next resume and clears it, so each link is used once.
 */
public final class LiveLinkRouter {

    public static final LiveLinkRouter INSTANCE = new LiveLinkRouter();

    private JSONObject pendingLink;

    private LiveLinkRouter() {
    }

    /** Keeps a link's data for the live home to open. */
    public synchronized void setPendingLink(JSONObject link) {
        pendingLink = link;
    }

    public synchronized JSONObject getPendingLink() {
        return pendingLink;
    }

    public synchronized void clearPendingLink() {
        pendingLink = null;
    }

    /**
     * Keeps a meeting share link (a url with its "joinCode", and its "sign" and "meetingId") for the
     * live home to open; false for any other url.
     */
    public boolean handleUrl(String url, Activity activity) {
        java.util.Map<String, String> params = util.EdbDetailFetcher.parseQuery(url);
        String joinCode = params.get("joinCode");
        if (joinCode == null || joinCode.isEmpty()) {
            return false;
        }
        JSONObject link = new JSONObject();
        link.put("sign", params.get("sign"));
        link.put("joinCode", joinCode);
        link.put("meetingId", params.get("meetingId"));
        setPendingLink(link);
        return true;
    }
}

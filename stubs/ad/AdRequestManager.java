package ad;

import ad.model.WindAdResModel;

/**
 * Stand-in for the ad service's client (the ad server is not in this build): no ad is ever served,
 * so a news column's request hears "no ad" at once.
 */
public final class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    private AdRequestManager() {
    }

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    /** Hears the ad of a news column (its tab id), null when there is none. */
    public interface NewsAdListener {
        void onNewsAdResult(String newsTabId, WindAdResModel.AdData adData);
    }

    /** The listener hears no ad (null); false: no request went out. */
    public boolean loadNewsAd(String newsTabId, int newsAdId, NewsAdListener listener) {
        if (listener != null) {
            listener.onNewsAdResult(newsTabId, null);
        }
        return false;
    }
}

package adcache;

/**
 * Stand-in for the ad cache of the quote detail screen's bottom bar: whether an ad is shown for
 * a security. The ad service is not part of this build, so no security has one; the answer is
 * given to the callback at once.
 */
public final class CacheHelper {
    /** Hears whether an ad is shown for the security. */
    public interface AdCallback {
        void onResult(boolean hasAd);
    }

    private CacheHelper() {
    }

    public static void checkAd(String windCode, AdCallback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }
}

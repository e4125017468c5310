package windinfo.android.bussiness.bulletinalert.tool;

/**
 * Loads the user's bulletin alerts after login. Without the alert server it only records when the
 * last load ran; the callback, when given, hears that the load finished.
 */
public class BulletinAlertManager {
    private static final BulletinAlertManager INSTANCE = new BulletinAlertManager();

    private long lastLoadTime;

    public static BulletinAlertManager getInstance() {
        return INSTANCE;
    }

    public synchronized void load(LoadCallback callback) {
        lastLoadTime = System.currentTimeMillis();
        if (callback != null) {
            callback.onLoaded();
        }
    }

    public interface LoadCallback {
        void onLoaded();
    }
}

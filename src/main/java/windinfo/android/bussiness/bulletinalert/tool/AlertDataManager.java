package windinfo.android.bussiness.bulletinalert.tool;

/**
 * Refreshes the user's price and news alerts after login. Without the alert server it only records when the last refresh ran.
 */
public class AlertDataManager {
    private static final AlertDataManager INSTANCE = new AlertDataManager();

    private long lastLoadTime;

    public static AlertDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
        lastLoadTime = System.currentTimeMillis();
    }
}

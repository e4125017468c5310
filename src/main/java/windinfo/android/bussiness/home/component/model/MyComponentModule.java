package windinfo.android.bussiness.home.component.model;

/**
 * The home page components the user chose; refreshed after login. Without the user-data server it only records when the last refresh ran.
 */
public class MyComponentModule {
    private static final MyComponentModule INSTANCE = new MyComponentModule();

    private long lastLoadTime;

    public static MyComponentModule getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
        lastLoadTime = System.currentTimeMillis();
    }
}

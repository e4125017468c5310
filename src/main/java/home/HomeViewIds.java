package home;

/**
 * Ids of the main screen's views, from R.
 */
public final class HomeViewIds {
    /**
     * The container that holds the tab fragments.
     */
    public static final int home_body = windinfo.android.brimelin.R.id.home_body;

    private HomeViewIds() {
    }
}

package page;

import android.app.Activity;

import backpress.BackPressManager;

/**
 * A page's events by its event name: a page reports onPageEnter when it opens and asks
 * interceptBack when the user goes back from it. The pages whose back may be held are kept by
 * the app's BackPressManager, which this hands on to.
 */
public final class PageEventCenter {
    private static final PageEventCenter INSTANCE = new PageEventCenter();

    private PageEventCenter() {
    }

    public static PageEventCenter getInstance() {
        return INSTANCE;
    }

    /** The page of eventName has opened. */
    public void onPageEnter(String eventName) {
        BackPressManager.getInstance().register(eventName);
    }

    /** The user goes back from the page of eventName: true if the back is held (the page stays). */
    public boolean interceptBack(String eventName, Activity page) {
        return BackPressManager.getInstance().interceptBack(eventName, page);
    }
}

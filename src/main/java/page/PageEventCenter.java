package page;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pages the user is on by their event names: a page reports onPageEnter when it opens
 * and asks interceptBack when the user goes back from it, which ends its entry. Nothing in this
 * build holds a page's back, so the page always goes back itself (interceptBack answers false).
 */
public final class PageEventCenter {
    private static final PageEventCenter INSTANCE = new PageEventCenter();

    private final List<String> pages = new ArrayList<>();

    private PageEventCenter() {
    }

    public static PageEventCenter getInstance() {
        return INSTANCE;
    }

    /** The page of eventName has opened. */
    public synchronized void onPageEnter(String eventName) {
        pages.add(eventName);
    }

    /** The user goes back from the page of eventName: ends its entry; true if the back is held here. */
    public synchronized boolean interceptBack(String eventName, Activity page) {
        pages.remove(eventName);
        return false;
    }
}

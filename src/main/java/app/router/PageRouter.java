package app.router;

import android.app.Activity;
import android.content.Intent;

/**
 * Back navigation of pages that can be opened from outside the app's own screens (a jump, a link):
 * a page that is the first of its task has no screen of the app behind it, so back opens the app's
 * launch screen in its place.
 */
public final class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    private PageRouter() {
    }

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Handles back on the page named pageName: when the activity is the root of its task, the
     * app's launch screen is opened, the activity finished and true returned; otherwise false, and
     * the caller goes back as usual.
     */
    public boolean handleBack(String pageName, Activity activity) {
        if (activity == null || activity.isFinishing() || !activity.isTaskRoot()) {
            return false;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch == null) {
            return false;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(launch);
        activity.finish();
        return true;
    }
}

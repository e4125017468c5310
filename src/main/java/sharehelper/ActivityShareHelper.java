package sharehelper;

import android.app.Activity;

/**
 * Asks a page for the text that goes with its share: the page's title (no page here describes
 * itself further, so the long form, longText, is the same).
 */
public final class ActivityShareHelper {
    public interface ShareTextCallback {
        void onShareText(String text);
    }

    private ActivityShareHelper() {
    }

    public static void requestShareText(Activity activity, boolean longText, ShareTextCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        CharSequence title = activity.getTitle();
        callback.onShareText(title == null ? "" : title.toString());
    }
}

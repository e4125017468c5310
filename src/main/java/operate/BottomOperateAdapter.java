package operate;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told of a tap on a row of a list: the row's view, the touch, and the row's position.
 */
public interface BottomOperateAdapter {
    void onItemClick(View v, MotionEvent event, int position);

    /** Told when the bottom operation bars should show their state again (see refresh). */
    java.util.List<Runnable> REFRESH_LISTENERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Asks the bottom operation bars (e.g. the watch list button of a detail screen) to show their
     * state again, after the user changed it: runs each REFRESH_LISTENERS entry.
     */
    static void refresh() {
        for (Runnable listener : REFRESH_LISTENERS) {
            listener.run();
        }
    }
}

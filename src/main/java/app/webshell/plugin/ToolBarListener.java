package app.webshell.plugin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener of the bottom tab bar (ui.UIToolBarView). The tab's view carries its index as its
 * tag. The bar calls onItemClick for a tap and onTabDoubleClick for a second tap on the same
 * tab; by default a tap is handled as onTabClick.
 */
public interface ToolBarListener {
    void onTabClick(View v, MotionEvent event);

    default void onTabDoubleClick(View v, MotionEvent event) {
        onTabClick(v, event);
    }

    default void onItemClick(View view, MotionEvent event, int touchIndex) {
        onTabClick(view, event);
    }

    /**
     * A tab chosen from code: v (the bar or a tab) carries the target index as its tag.
     */
    default void onToolBarItemClick(View v, MotionEvent event) {
        onTabClick(v, event);
    }

    /** Each touch on a tab, before it counts as a tap. */
    default void onTabTouch(View v, MotionEvent event) {
    }
}

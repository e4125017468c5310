package ui.listener;

import android.view.MotionEvent;

import android.view.View;

/**
 * Told of a touch on a bar item. The sender carries the item's Integer tag (100 left, 200 title,
 * 300 right, 600 second right), which the listener switches on.
 */
public interface TouchEventListener {
    void touchEvent(View sender, MotionEvent event);
}

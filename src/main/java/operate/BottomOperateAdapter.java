package operate;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told of a tap on a row of a list: the row's view, the touch, and the row's position.
 */
public interface BottomOperateAdapter {
    void onItemClick(View v, MotionEvent event, int position);
}

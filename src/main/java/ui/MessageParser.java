package ui;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grows the tap area of small views inside one parent view: expand(child, dp) makes touches up to
 * dp around child reach it, through a TouchDelegate of the parent. Made by ChatSendSource.configure
 * once the parent is laid out.
 */
public class MessageParser {
    private final View parent;

    MessageParser(View parent) {
        this.parent = parent;
    }

    /**
     * Lets touches within dp (density-independent pixels) around child reach child; children
     * expanded before in the same parent keep their areas.
     */
    public void expand(View child, int dp) {
        if (child == null || parent == null) {
            return;
        }
        Rect rect = new Rect();
        child.getHitRect(rect);
        if (child.getParent() != parent && parent instanceof ViewGroup && child.getParent() instanceof View) {
            // the hit rect is in the child's own parent: bring it into the parent's coordinates
            rect.set(0, 0, child.getWidth(), child.getHeight());
            ((ViewGroup) parent).offsetDescendantRectToMyCoords(child, rect);
        }
        int extra = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                parent.getResources().getDisplayMetrics());
        rect.inset(-extra, -extra);
        TouchDelegate earlier = parent.getTouchDelegate();
        parent.setTouchDelegate(new TouchDelegate(rect, child) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                if (super.onTouchEvent(event)) {
                    return true;
                }
                // a touch this child did not take goes, where it was, to the earlier children
                event.setLocation(x, y);
                return earlier != null && earlier.onTouchEvent(event);
            }
        });
    }
}

package ui;

import android.graphics.Rect;
import android.util.TypedValue;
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

    /** Lets touches within dp (density-independent pixels) around child reach child. */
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
        parent.setTouchDelegate(new TouchDelegate(rect, child));
    }
}

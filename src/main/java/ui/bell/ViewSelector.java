package ui.bell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

/**
 * Backgrounds that change while a view is pressed.
 */
public final class ViewSelector {
    private ViewSelector() {
    }

    /** The normal drawable, and the pressed one while pressed. */
    public static StateListDrawable bgSelector(Context context, Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /** The same, from drawable resources. */
    public static StateListDrawable bgSelector(Context context, int normalRes, int pressedRes) {
        return bgSelector(context, ContextCompat.getDrawable(context, normalRes), ContextCompat.getDrawable(context, pressedRes));
    }
}

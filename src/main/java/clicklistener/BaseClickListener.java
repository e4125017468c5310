package clicklistener;

import android.view.View;

import app.config.ClickFilterUtil;

/**
 * A click listener that lets through one click of a view per second: a repeated tap on the same
 * view within a second is dropped, the others reach onViewClick.
 */
public abstract class BaseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (ClickFilterUtil.isRepeatClick(v == null ? 0 : System.identityHashCode(v))) {
            return;
        }
        onViewClick(v);
    }

    /** The view was clicked (not a repeat). */
    public abstract void onViewClick(View view);
}

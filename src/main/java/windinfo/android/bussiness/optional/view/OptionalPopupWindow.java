package windinfo.android.bussiness.optional.view;

import android.view.View;

/**
 * The watch-list popup (wind.android.org.org.view.OptionalPopupWindow) whose rows report the
 * position that was chosen to an OnPopupItemListener.
 */
public class OptionalPopupWindow extends wind.android.org.org.view.OptionalPopupWindow {

    /** Told which row of the popup was chosen. */
    public interface OnPopupItemListener {
        void onPopupItemClick(int position);
    }

    public OptionalPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}

/*
 * A themed, touchable, focusable popup that opens below an anchor view and then notifies a
 * listener.
 */
package wind.android.org.org.view;

import android.view.View;
import android.widget.PopupWindow;

import res.DrawableIds;

import com.selmetix.log.log1.Logger;

import app.config.ResourceUtils2;

/**
 * 自选弹出框
 */
public class OptionalPopupWindow extends PopupWindow {

    public OptionalPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, false);
        setTouchable(true);
        setFocusable(true);
        // With clipping off, the window may extend past the screen edges instead of being kept
        // inside them.
        setClippingEnabled(false);
        setBackgroundDrawable(ResourceUtils2.getThemeDrawable(DrawableIds.view_bg_black_drawable,
                DrawableIds.view_bg_white_drawable));
        setAnimationStyle(android.R.style.Animation_Toast);
    }

    public void showDropDownWithCallback(View anchor, int xOff, int yOff,
            OnShownListener listener) {
        try {
            super.showAsDropDown(anchor, xOff, yOff);
            if (listener != null) {
                // Runs synchronously right after showAsDropDown returns; if showing throws, the
                // listener is not called and the error is only logged.
                listener.onShown();
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalPopupWindow", tr);
        }
    }

    public interface OnShownListener {
        void onShown();
    }
}

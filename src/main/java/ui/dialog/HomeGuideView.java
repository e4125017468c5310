package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A one-time guide: a bubble with a hint text next to the view it explains. Tapping the bubble
 * closes it and runs onClose, which is where callers remember that the guide was shown.
 */
public final class HomeGuideView {
    private HomeGuideView() {
    }

    /** Shows text above (above) or below anchor, centred on the screen; a touch outside also closes it. */
    public static PopupWindow showGuideView(Context context, View anchor, String text, Runnable onClose, boolean above) {
        return showGuideView(context, anchor, text, onClose, above, true, 0, 0);
    }

    /**
     * Shows text above (above) or below anchor. offsetX moves it from the screen's horizontal
     * centre and offsetY from the anchor's edge, in px. With
     * outsideCloses, a touch outside the bubble closes it too. Nothing shows while anchor is not
     * on a window or its activity is finishing.
     */
    public static PopupWindow showGuideView(Context context, View anchor, String text, Runnable onClose,
                                            boolean above, boolean outsideCloses, int offsetX, int offsetY) {
        if (context == null || anchor == null || anchor.getWindowToken() == null
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        TextView bubble = new TextView(context);
        bubble.setText(text);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(14f);
        int padding = SizeUtils.dp2px(10);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0x2D, 0x6C, 0xDF));
        background.setCornerRadius(SizeUtils.dp2px(6));
        bubble.setBackground(background);

        PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(outsideCloses);
        popup.setFocusable(outsideCloses);
        popup.setOnDismissListener(() -> {
            if (onClose != null) {
                onClose.run();
            }
        });
        bubble.setOnClickListener(v -> popup.dismiss());

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int y;
        if (above) {
            bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            y = location[1] - bubble.getMeasuredHeight() + offsetY;
        } else {
            y = location[1] + anchor.getHeight() + offsetY;
        }
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, offsetX, y);
        return popup;
    }
}

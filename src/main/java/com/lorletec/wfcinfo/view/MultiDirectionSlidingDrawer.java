package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel that slides down over the content below its top edge (its first child is the panel).
 * Closed it is hidden; animateOpen and animateClose slide it in and out, and it is moving until
 * the slide ends. With setNeedDrawBG(true) the content behind the panel is dimmed.
 */
public class MultiDirectionSlidingDrawer extends FrameLayout {
    private static final long DURATION = 300L;
    private static final int DIM_COLOR = 0x99000000;

    private boolean opened;
    private boolean moving;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isMoving() {
        return moving;
    }

    public void setNeedDrawBG(boolean needDrawBG) {
        setBackgroundColor(needDrawBG ? DIM_COLOR : Color.TRANSPARENT);
    }

    public void animateOpen() {
        if (opened || moving) {
            return;
        }
        moving = true;
        setVisibility(VISIBLE);
        View panel = getChildAt(0);
        panel.setTranslationY(-getResources().getDisplayMetrics().heightPixels);
        panel.animate().translationY(0).setDuration(DURATION).withEndAction(() -> {
            moving = false;
            opened = true;
        });
    }

    public void animateClose() {
        if (!opened || moving) {
            return;
        }
        moving = true;
        getChildAt(0).animate().translationY(-getResources().getDisplayMetrics().heightPixels).setDuration(DURATION).withEndAction(() -> {
            moving = false;
            opened = false;
            setVisibility(GONE);
        });
    }
}

package com.selmetix.lib.pui.sheet;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sheet that slides in from the side of the page (the right unless isFromRight() says
 * otherwise), as wide as its content and as high as the page.
 */
public abstract class DrawerSheet extends BaseSheet {

    /** True when the drawer comes from the right side. */
    public boolean isFromRight() {
        return true;
    }

    @Override
    protected FrameLayout.LayoutParams panelLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, isFromRight() ? Gravity.END : Gravity.START);
    }

    @Override
    protected void hideOffset(View content, float[] outTranslation) {
        outTranslation[0] = isFromRight() ? content.getWidth() : -content.getWidth();
        outTranslation[1] = 0f;
    }
}

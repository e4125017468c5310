package com.selmetix.lib.pui.sheet;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sheet that slides up from the bottom of the page, as high as its content.
 */
public abstract class ActionSheet extends BaseSheet {

    @Override
    protected FrameLayout.LayoutParams panelLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    protected void hideOffset(View content, float[] outTranslation) {
        outTranslation[0] = 0f;
        outTranslation[1] = content.getHeight();
    }
}

package com.selmetix.view.toggleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the valuation analysis panel (F5InfoValuationAnalysisViewBinding's
 * view_toggle_button): a tap turns it on or off.
 */
public class ToggleView extends SwitchCompat {
    public ToggleView(Context context) {
        super(context);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

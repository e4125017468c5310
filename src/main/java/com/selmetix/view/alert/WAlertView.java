package com.selmetix.view.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The notice strip at the top of a page, where an AlertManager shows the alert of that place. It
 * stays hidden while there is no alert.
 */
public class WAlertView extends FrameLayout {

    public WAlertView(Context context) {
        this(context, null);
    }

    public WAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Takes the strip off the page. */
    public void hide() {
        setVisibility(GONE);
    }
}

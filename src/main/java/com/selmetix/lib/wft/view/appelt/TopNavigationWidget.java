package com.selmetix.lib.wft.view.appelt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.config.ResourceUtils2;
import windinfo.android.brimelin.R;

/**
 * The title bar of the applet (mini program) pages; updateTheme colours it for the skin in use.
 */
public class TopNavigationWidget extends LinearLayout {

    public TopNavigationWidget(Context context) {
        this(context, null);
    }

    public TopNavigationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        updateTheme();
    }

    /** Colours the bar for the skin in use (black or white). */
    public void updateTheme() {
        setBackgroundColor(ResourceUtils2.getThemeColor(R.color.windinfo_toolbar_bg, R.color.windinfo_toolbar_bg_w));
    }
}

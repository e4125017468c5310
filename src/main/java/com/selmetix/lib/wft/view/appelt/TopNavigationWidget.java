package com.selmetix.lib.wft.view.appelt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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

    private LinearLayout rightNav;

    /** The views added on the bar's right side (addRightView), after the rest of the bar. */
    private LinearLayout rightNav() {
        if (rightNav == null) {
            rightNav = new LinearLayout(getContext());
            rightNav.setOrientation(HORIZONTAL);
            rightNav.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            addView(rightNav, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        return rightNav;
    }

    /** The bar's right side, which holds its option buttons. */
    public LinearLayout getOptContain() {
        return rightNav();
    }

    /** Hides (true) or shows the bar's right side. */
    public void setRightNavHide(boolean hide) {
        rightNav().setVisibility(hide ? GONE : VISIBLE);
    }

    /** Adds a view to the bar's right side; a tap on it goes to the listener. */
    public void addRightView(View view, OnClickListener listener) {
        view.setOnClickListener(listener);
        rightNav().addView(view);
    }
}

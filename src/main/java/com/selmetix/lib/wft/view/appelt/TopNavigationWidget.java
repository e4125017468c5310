package com.selmetix.lib.wft.view.appelt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    /** What the bar's buttons do (setOptListener). */
    public interface OptListener {
        void onClickCloseBtn();

        void onLongClickCloseBtn(View v);

        void onClickMoreBtn(View v);

        void onClickTitleView();

        void onBackBtn();

        void onSearchClick();
    }

    private TextView titleView;

    /** The bar's title, before its right side; a tap on it goes to the listener's onClickTitleView. */
    private TextView titleView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            int index = rightNav == null ? getChildCount() : indexOfChild(rightNav);
            addView(titleView, index, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        return titleView;
    }

    public void setTitle(String title) {
        titleView().setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView().setTextColor(color);
    }

    /**
     * Gives the bar its buttons, each a word: back (first), then after the title search, more and
     * close (a long press on close goes to onLongClickCloseBtn).
     */
    public void setOptListener(OptListener listener) {
        TextView back = button(R.string.w3c_head_back);
        back.setOnClickListener(v -> listener.onBackBtn());
        addView(back, 0);
        titleView().setOnClickListener(v -> listener.onClickTitleView());
        addRightView(button(R.string.w3c_head_search), v -> listener.onSearchClick());
        addRightView(button(R.string.w3c_head_more), listener::onClickMoreBtn);
        TextView close = button(R.string.w3c_head_close);
        addRightView(close, v -> listener.onClickCloseBtn());
        close.setOnLongClickListener(v -> {
            listener.onLongClickCloseBtn(v);
            return true;
        });
    }

    private TextView button(int textId) {
        TextView button = new TextView(getContext());
        button.setText(textId);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** Adds a view to the bar's right side; a tap on it goes to the listener. */
    public void addRightView(View view, OnClickListener listener) {
        view.setOnClickListener(listener);
        rightNav().addView(view);
    }
}

package com.selmetix.base;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selmetix.init.config.CommonValue;

import input.MessageParser;

/**
 * Root of the app's screens. Key events reach onInput before the views, touches are shown to
 * onTouch, a change of the window's size calls onScreenSizeChange, and showProgressMum and
 * hideProgressMum put a progress indicator over the screen's body.
 */
public class RootWindActivity extends AppCompatActivity implements MessageParser {
    public View progressView;
    public int lastScreenWidthDp = -1;
    public int lastScreenHeightDp = -1;

    /**
     * The style (skin) this screen shows: the app's style.
     */
    public CommonValue.StyleType getStyleType() {
        return CommonValue.styleType;
    }

    /**
     * Whether this is the app's main screen (the one with the tab bar).
     */
    public boolean isMainActivity() {
        return false;
    }

    /**
     * The view a long screenshot (sharing the screen as one image) captures: the screen's body
     * unless a screen names its own.
     */
    public android.view.View getLongCaptureView() {
        return getMainBodyView();
    }

    /**
     * The view that holds the screen's content; the window's content view unless a screen has
     * its own.
     */
    public ViewGroup getMainBodyView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public boolean onInput(@NonNull KeyEvent event) {
        return false;
    }

    public void onTouch(@NonNull MotionEvent e) {
    }

    /**
     * Screens that use windinfo's status bar colours override this to apply them.
     */
    public void setWindInfoStatusBarColor() {
    }

    /**
     * Called when the window's width or height in dp changes (split screen, rotation, folding).
     */
    public void onScreenSizeChange() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (onInput(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean changed = lastScreenWidthDp != -1
                && (newConfig.screenWidthDp != lastScreenWidthDp || newConfig.screenHeightDp != lastScreenHeightDp);
        lastScreenWidthDp = newConfig.screenWidthDp;
        lastScreenHeightDp = newConfig.screenHeightDp;
        if (changed) {
            onScreenSizeChange();
        }
    }

    @Override
    public void onPostCreate(android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Configuration config = getResources().getConfiguration();
        lastScreenWidthDp = config.screenWidthDp;
        lastScreenHeightDp = config.screenHeightDp;
    }

    public void showProgressMum() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            return;
        }
        ViewGroup body = getMainBodyView();
        if (body == null) {
            return;
        }
        ProgressBar bar = new ProgressBar(this);
        FrameLayout layer = new FrameLayout(this);
        layer.setClickable(true);
        layer.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        body.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = layer;
    }

    public void hideProgressMum() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}

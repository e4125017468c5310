package com.selmetix.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ui.UINavigationBar;

import windinfo.android.brimelin.R;

/**
 * Base of the app's ordinary (non-main) screens: a RootWindActivity (the app's style, key and
 * touch input to onInput/onTouch, a progress indicator over its body) with a title bar
 * (navigationBar) above a body that setContentView fills. Lifting a finger off the bar's left
 * (back) item, or the system back, calls onBack, which closes the screen. Messages sent with
 * sendMessage or sendEmptyMessage reach handleMessage on the main thread; those still waiting
 * when the screen is destroyed are dropped.
 */
public class BaseActivity extends RootWindActivity implements async.AsyncRunner.MessageCallback {
    public UINavigationBar navigationBar;

    /** Makes the bond watchlist ask the server's "samples" report instead of its own; the app never sets it. */
    public static boolean isDebtTest;

    /** The screen's body (getMainBodyView) that popups are shown over; set once content is set. */
    public View mainBody;

    private ViewGroup contentBody;

    /** The screen's fragment manager; set in onCreate. */
    protected androidx.fragment.app.FragmentManager mFragMgr;

    /** The screen's touch gestures: a three-finger slide reaches onThreeFingerSliding when supported. */
    public final TouchEventHelper mEventHelper = new TouchEventHelper(() -> {
        if (isSupportThreeFingerSliding()) {
            onThreeFingerSliding();
        }
    });

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragMgr = getSupportFragmentManager();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        navigationBar = new UINavigationBar(this);
        navigationBar.setId(R.id.baseNavigationBar);
        navigationBar.setListener(this::onNavigationTouch);
        root.addView(navigationBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(this);
        body.setId(R.id.base_fragment_body);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        contentBody = body;
        super.setContentView(root);
    }

    private void onNavigationTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && view.getTag() instanceof Integer
                && (Integer) view.getTag() == UINavigationBar.TAG_LEFT) {
            onBack();
        }
    }

    /** The list of items the page was opened with (the extra "titleList"), or null when it names none. */
    @SuppressWarnings("unchecked")
    public <T> java.util.List<T> getObjList() {
        Object list = getIntent() == null ? null : getIntent().getSerializableExtra("titleList");
        return list instanceof java.util.List ? (java.util.List<T>) list : null;
    }

    /** Puts the fragment in the body below the title bar in place of what was shown there. */
    public void showFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.base_fragment_body, fragment)
                .commitAllowingStateLoss();
    }

    /** The screen's whole content (title bar and body), e.g. to show a popup over or to share as an image. */
    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    /** The body below the title bar, once the screen is created. */
    @Override
    public ViewGroup getMainBodyView() {
        return contentBody != null ? contentBody : super.getMainBodyView();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mainBody = getMainBodyView();
    }

    /**
     * Inflates the layout into the body below the title bar, replacing what was there.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (contentBody == null) {
            super.setContentView(layoutResID);
            return;
        }
        contentBody.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentBody, true);
    }

    @Override
    public void setContentView(View view) {
        if (contentBody == null) {
            super.setContentView(view);
            return;
        }
        contentBody.removeAllViews();
        contentBody.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the title bar off the screen, or shows it again. */
    /** Shows the progress layer; a cancelable one is closed by a tap on it. */
    public void showProgressMum(boolean cancel) {
        showProgressMum();
        if (progressView != null) {
            progressView.setOnClickListener(cancel ? v -> hideProgressMum() : null);
        }
    }

    public void hideNavigationBar(boolean hide) {
        if (navigationBar != null) {
            navigationBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /** Closes the soft keyboard over the screen. */
    public void hideSoftInput() {
        View focus = getCurrentFocus();
        if (focus == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager manager =
                (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Leaves the screen. */
    /**
     * Told when the user swipes the page away; true when the page handled it itself (e.g. went
     * back with a result). The base handles nothing.
     */
    public boolean overFinishSwipe() {
        return false;
    }

    public void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /** Told of each message sent through sendMessage or sendEmptyMessage (or a runner of the screen). */
    @Override
    public void handleMessage(Message msg) {
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /** Runs the task on the main thread after the messages already waiting. */
    public boolean post(Runnable task) {
        return handler.post(task);
    }

    /** Runs the task on the main thread after delayMillis. */
    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }

    /** Drops the task's runs still waiting (from post or postDelayed). */
    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Whether a three-finger slide on this screen means something (onThreeFingerSliding). */
    public boolean isSupportThreeFingerSliding() {
        return false;
    }

    /** Told of a three-finger slide on a screen that supports it. */
    public void onThreeFingerSliding() {
    }
}

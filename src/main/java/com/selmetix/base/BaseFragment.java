package com.selmetix.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selmetix.init.config.CommonValue;
import com.selmetix.sky.SkyLoginManager;

import sky.SkyLoginListener;

import ui.UINavigationBar;

/**
 * Base of the app's pages. Its default view is a title bar (navigationBar) above a body that
 * setContentView fills. A subclass that inflates its own view gets navigationBar from the
 * UINavigationBar with id baseNavigationBar in that view. Once the view exists, initBlackView or
 * initWhiteView runs for the colour scheme in use, and hiding or showing the page is passed on to
 * onHiddenChangedEx. While the page exists, the answer to a login reaches onSkyLoginResp.
 */
public class BaseFragment extends Fragment implements async.AsyncRunner.MessageCallback {
    public UINavigationBar navigationBar;
    /** The body that setContentView fills; null when a subclass built its own view. */
    protected ViewGroup contentBody;

    private final SkyLoginListener loginListener = new SkyLoginListener() {
        @Override
        public void onSpeedStatusChange(int status, String msg) {
        }

        @Override
        public void onImSkyStatusChange(int status, String msg) {
        }

        @Override
        public void onSkyStatusChange(int status, String msg) {
            BaseFragment.this.onSkyStatusChange(status, msg);
        }

        @Override
        public void onSkyLoginResp(int rspKey) {
            BaseFragment.this.onSkyLoginResp(rspKey);
        }
    };

    /** The main connection's status changed (0: connected); nothing unless a page acts on it. */
    public void onSkyStatusChange(int status, String msg) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkyLoginManager.getInstance().addStatusListener(loginListener);
    }

    @Override
    public void onDestroy() {
        SkyLoginManager.getInstance().removeStatusListener(loginListener);
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        UINavigationBar bar = new UINavigationBar(getActivity());
        bar.setId(R.id.baseNavigationBar);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(getActivity());
        body.setId(R.id.base_fragment_body);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressView = null;
        navigationBar = view.findViewById(R.id.baseNavigationBar);
        contentBody = view.findViewById(R.id.base_fragment_body);
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            initBlackView();
        } else {
            initWhiteView();
        }
    }

    /**
     * Inflates layoutId into the body below the title bar, replacing what was there.
     */
    public void setContentView(int layoutId) {
        if (contentBody == null) {
            return;
        }
        contentBody.removeAllViews();
        LayoutInflater.from(getActivity()).inflate(layoutId, contentBody, true);
    }

    /** Puts view in the body below the title bar, replacing what was there. */
    public void setContentView(View view) {
        if (contentBody == null || view == null) {
            return;
        }
        contentBody.removeAllViews();
        contentBody.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The skin the page shows in; the app's skin unless the page asks for its own. */
    @Nullable
    public CommonValue.StyleType getStyleType() {
        return CommonValue.styleType;
    }

    /**
     * Handles a back press inside the page (e.g. going back in a web page); returns whether it
     * did. The default handles none.
     */
    public boolean goBack() {
        return false;
    }

    /** Leaves the page on a back press: it is popped when it was added to the back stack. */
    public void onBack() {
        if (isAdded() && !isStateSaved() && getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        }
    }

    /** Closes the soft keyboard over the page. */
    public void hideSoftInput() {
        View view = getView();
        if (view == null || getActivity() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHiddenChangedEx(hidden);
    }

    /** The name the page is known by (e.g. as its fragment tag): its class's simple name. */
    public String getTagStr() {
        return getClass().getSimpleName();
    }

    /** Handles a message sent to the page through pu.AsyncRunner.with(page) or handler.AsyncRunner.of(page); ignores it here. */
    @Override
    public void handleMessage(android.os.Message msg) {
    }

    /** Takes the main screen's tab bar away while this page shows, or shows it again. */
    public void hideToolBar(boolean hide) {
        if (getActivity() instanceof MainUIActivity && ((MainUIActivity) getActivity()).toolBar != null) {
            ((MainUIActivity) getActivity()).toolBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /** Takes the title bar off the page, or shows it again. */
    public void hideNavigationBar(boolean hide) {
        if (navigationBar != null) {
            navigationBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Runs the task on the main thread; tasks still waiting when the page is destroyed are dropped. */
    public boolean post(Runnable task) {
        return mainHandler.post(task);
    }

    /** Runs the task on the main thread after delayMillis; dropped if the page is destroyed first. */
    public boolean postDelayed(Runnable task, long delayMillis) {
        return mainHandler.postDelayed(task, delayMillis);
    }

    /** Hands a message with only what set to handleMessage, on the main thread after the messages already waiting. */
    public boolean sendEmptyMessage(int what) {
        return mainHandler.post(() -> handleMessage(android.os.Message.obtain(null, what)));
    }

    /** Hands a message with only what set to handleMessage after delayMillis, on the main thread. */
    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mainHandler.postDelayed(() -> handleMessage(android.os.Message.obtain(null, what)), delayMillis);
    }

    /** Told when the page is hidden or shown again. */
    public void onHiddenChangedEx(boolean hidden) {
    }

    /** Dark scheme: dark title bar. */
    public void initBlackView() {
        if (navigationBar != null) {
            navigationBar.setBackgroundColor(ContextCompat.getColor(navigationBar.getContext(), R.color.wfc_bar_bg_black));
        }
    }

    /** Light scheme: light title bar. */
    public void initWhiteView() {
        if (navigationBar != null) {
            navigationBar.setBackgroundColor(ContextCompat.getColor(navigationBar.getContext(), R.color.wfc_bar_bg_white));
        }
    }

    /** Told of the answer to a login; errorCode 0 is a success. */
    public void onSkyLoginResp(int errorCode) {
    }

    /** The progress indicator over the page; null until first shown. */
    protected View progressView;

    /** Shows a progress indicator over the page's body. */
    public void showProgressMum() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            return;
        }
        ViewGroup host = contentBody != null ? contentBody
                : getView() instanceof FrameLayout ? (ViewGroup) getView() : null;
        if (host == null || getActivity() == null) {
            return;
        }
        FrameLayout layer = new FrameLayout(getActivity());
        layer.setClickable(true);
        layer.addView(new android.widget.ProgressBar(getActivity()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        host.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = layer;
    }

    /** Shows the progress indicator; a cancelable one is closed by a tap on it. */
    public void showProgressMum(boolean cancel) {
        showProgressMum();
        if (progressView != null) {
            progressView.setOnClickListener(cancel ? v -> hideProgressMum() : null);
        }
    }

    /** Hides the progress indicator that showProgressMum showed. */
    public void hideProgressMum() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}

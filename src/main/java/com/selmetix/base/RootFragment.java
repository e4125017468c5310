package com.selmetix.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * RootWindFragment, the root of the app's pages inside a screen, under the name that the pages
 * extend. init() runs once the page's view stands; messages sent through sendMessage reach
 * handleMessage on the main thread.
 */
public class RootFragment extends RootWindFragment {

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            RootFragment.this.handleMessage(msg);
        }
    };

    /** Finds the page's views and sets them up; called once the view is created. */
    public void init() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /** Told of each message sent through sendMessage. */
    public void handleMessage(Message msg) {
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    /** The progress indicator over the page; null until first shown. */
    private View progressView;

    /** Runs the task on the main thread; false when it could not be queued. */
    public boolean post(Runnable task) {
        return new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    /** Shows a progress indicator over the page, when its root view is a FrameLayout. */
    public void showProgressMum() {
        if (progressView != null && progressView.getParent() == getView()) {
            progressView.setVisibility(View.VISIBLE);
            return;
        }
        if (!(getView() instanceof FrameLayout) || getActivity() == null) {
            return;
        }
        FrameLayout layer = new FrameLayout(getActivity());
        layer.setClickable(true);
        layer.addView(new ProgressBar(getActivity()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((FrameLayout) getView()).addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = layer;
    }

    /** Hides the progress indicator that showProgressMum showed. */
    public void hideProgressMum() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}

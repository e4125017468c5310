package com.selmetix.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * RootWindFragment, the root of the app's pages inside a screen, under the name that the pages
 * extend.
 */
public class RootFragment extends RootWindFragment {

    /** The progress indicator over the page; null until first shown. */
    private View progressView;

    /** Runs the task on the main thread; false when it could not be queued. */
    public boolean post(Runnable task) {
        return new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    /** Shows a progress indicator over the page, when its root view is a FrameLayout. */
    public void showProgressMum() {
        if (progressView != null) {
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

/*
 * Fragment base that routes its loading indicator through the host activity when the host
 * implements LoadingView, and otherwise keeps its own dialog. It watches window insets on its root
 * view and calls onImeVisibilityChanged only when the keyboard's visibility actually changes. Stop
 * and hidden-state changes are reported through onVisibilityChanged, and the insets listener and
 * registry entry are cleared when the view is destroyed.
 */
package com.selmetix.lib.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.pui.dialog.PLoadingDialog;

import util.ObserverRegistry;

public class PeacallBaseFragment extends Fragment implements LoadingView, OnApplyWindowInsetsListener {

    public PLoadingDialog loadingDialog;
    /**
     * Last reported keyboard visibility; it starts false, so a first inset pass with the keyboard
     * hidden triggers no callback.
     */
    public boolean imeVisible = false;

    public <T extends View> T findView(View v, @IdRes int id) {
        return v.findViewById(id);
    }

    public void runOnUiThreadSafe(Runnable runnable) {
        Activity activity = getActivity();
        // The runnable is dropped, not queued, when the fragment is detached or the activity is
        // finishing or destroyed.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void showDefaultLoading() {
        // Passes an empty message, so even a host activity shows a blank dialog here instead of
        // its default loading text.
        showLoadingMessage("");
    }

    @Override
    public void showLoading2(boolean cancelable) {
        showLoadingMessage("", cancelable);
    }

    @Override
    public void showLoadingMessage(String msg) {
        showLoadingMessage(msg, false);
    }

    @Override
    public void showLoadingMessage(String message, boolean cancelable) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The host's dialog is preferred, so a fragment and its activity share one indicator and
        // never stack two dialogs.
        if (activity instanceof LoadingView) {
            LoadingView loadingView = (LoadingView) activity;
            loadingView.showLoadingMessage(message, cancelable);
        } else {
            if (loadingDialog == null) {
                loadingDialog = new PLoadingDialog(activity);
            }
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (!TextUtils.isEmpty(message)) {
                loadingDialog.setMessage(message);
            } else {
                loadingDialog.setMessage("");
            }
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses this fragment's own dialog and also asks the host to hide its dialog, since
        // either one may be showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof LoadingView) {
            LoadingView loadingView = (LoadingView) activity;
            loadingView.hideLoading();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes the root view's insets to onApplyWindowInsets so keyboard changes can be
        // detected.
        ViewCompat.setOnApplyWindowInsetsListener(view, this);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        boolean visible = insets.isVisible(WindowInsetsCompat.Type.ime());
        if (visible != imeVisible) {
            imeVisible = visible;
            onImeVisibilityChanged(visible);
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null) {
            // Detaches the insets listener so the view no longer calls back into this fragment.
            ViewCompat.setOnApplyWindowInsetsListener(view, null);
        }
        ObserverRegistry.INSTANCE.unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Stopping always reports false; this class reports true only when onHiddenChanged shows
        // the fragment again.
        onVisibilityChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only on show or hide transactions, not on the first display.
        onVisibilityChanged(!hidden);
    }

    /** Hook: the page is hidden or stopped (false), or shown again (true). */
    public void onVisibilityChanged(boolean visible) {
    }

    /** No-op hook. Override it to react to the page's tab being tapped again. */
    public void onTabReselected() {
    }

    /**
     * No-op hook, called from onApplyWindowInsets each time the keyboard appears or disappears.
     */
    public void onImeVisibilityChanged(boolean visible) {

    }

}

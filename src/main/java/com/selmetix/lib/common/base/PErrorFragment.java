/*
 * Full-page error screen showing an optional title, icon and message read from its arguments.
 * Tapping the title bar's back icon asks the host activity to go back if it implements
 * ErrorCallback2; otherwise it calls the activity's onBackPressed. Tapping the content area asks
 * the host to refresh, and does nothing if the host lacks the callback.
 */
package com.selmetix.lib.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.pui.TitleBar;

import res.Ids;
import res.Layouts;

public class PErrorFragment extends PeacallBaseFragment {

    /**
     * Stores the icon, message and title under the keys that bindViews reads. The "hide_title"
     * flag is not set here, so it stays false unless a caller adds it to the arguments.
     */
    public static PErrorFragment newInstance(String msg, int iconResId, String title) {
        PErrorFragment fragment = new PErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("icon", iconResId);
        bundle.putString("msg", msg);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes touches, so taps do not reach views that lie beneath this
        // page.
        view.setClickable(true);
        TitleBar titleBar = view.findViewById(Ids.title_bar);
        titleBar.setIconBackOnclickListener(this::onBackClicked);
        View content = view.findViewById(Ids.content);
        // The whole content area acts as the retry button.
        content.setOnClickListener(this::onContentClicked);
        bindViews(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.fragment_error, container, false);
    }

    private void back() {
        ErrorCallback2 errorCallback2 = getErrorCallback();
        if (errorCallback2 != null) {
            errorCallback2.back();
        } else {
            getActivity().onBackPressed();
        }
    }

    public final void onContentClicked(View v) {
        onRefreshClicked();
    }

    private void onBackClicked(View v) {
        back();
    }

    private void onRefreshClicked() {
        ErrorCallback2 errorCallback = getErrorCallback();
        if (errorCallback != null) {
            errorCallback.refresh();
        }
    }

    /**
     * Only the host activity is checked; a parent fragment that implements the callback is
     * ignored.
     */
    public final ErrorCallback2 getErrorCallback() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ErrorCallback2) {
            return (ErrorCallback2) activity;
        } else {
            return null;
        }
    }

    public final void bindViews(View view) {
        Bundle arguments = getArguments();
        // With no arguments, the layout's own title, icon and message are left unchanged.
        if (arguments == null) {
            return;
        }
        boolean hideTitle = arguments.getBoolean("hide_title");
        String title = arguments.getString("title");
        int iconResId = arguments.getInt("icon");
        String msg = arguments.getString("msg");

        if (hideTitle) {
            TitleBar titleBar = view.findViewById(Ids.title_bar);
            titleBar.setVisibility(View.GONE);
        }

        if (title != null) {
            TitleBar titleBar = view.findViewById(Ids.title_bar);
            titleBar.setTitle(title);
        }

        // getInt returns 0 when "icon" is absent, and any value that is not positive leaves the
        // layout's icon in place.
        if (iconResId > 0) {
            ImageView iconIv = view.findViewById(Ids.icon);
            iconIv.setImageResource(iconResId);
        }

        // A null message keeps the layout text; an empty string replaces it with blank text.
        if (msg != null) {
            TextView msgTv = view.findViewById(Ids.msg);
            msgTv.setText(msg);
        }
    }
}

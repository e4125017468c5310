/*
 * A popup that uses the view it is built with only for its context: inflateView inflates the
 * search-result layout and installs it as the popup's content, replacing the view given to the
 * constructor.
 */
package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.selmetix.log.log1.Logger;

import windinfo.android.brimelin.R;

public class SearchResultView extends PopupWindow {
    private static final String LOG_TAG = "com.lorletec.wfcinfo.view.SearchResultView";

    public LinearLayout resultLayout;

    public boolean visible = false;

    public SearchResultView(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        inflateView(contentView);
    }

    public LinearLayout getResultLayout() {
        try {
            return resultLayout;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
            // Also null when inflateView failed before the layout was assigned.
            return null;
        }
    }

    public void inflateView(View contentView) {
        try {
            context = contentView.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the popup's size comes from the width and height passed
            // to the constructor.
            resultLayout = (LinearLayout) inflater.inflate(R.layout.wfc_search_result_view, null);

            setContentView(resultLayout);

            // Marks the popup as needing the input method, so an on-screen keyboard can stay up
            // while the popup shows.
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            super.showAsDropDown(anchor);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public Context context;
}

/*
 * A popup that keeps the view it was built with as its content and also records it as the anchor,
 * along with that view's context and a text string. The anchor and text are only stored in fields
 * here; showing the popup is left to PopupWindow's own methods.
 */
package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.selmetix.log.log1.Logger;

public class SuggestionView extends PopupWindow {
    private static final String LOG_TAG = "com.lorletec.wfcinfo.view.SuggestionView";

    public SuggestionView(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        attachView(contentView);
    }

    public void attachView(View contentView) {
        try {
            setAnchor(contentView);
            context = contentView.getContext();
            // Lets the popup work alongside the on-screen keyboard.
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public void setText(String text) {
        try {
            this.text = text;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public void setAnchor(View anchor) {
        try {
            this.anchor = anchor;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public Context context;
    public String text;
    public View anchor;
}

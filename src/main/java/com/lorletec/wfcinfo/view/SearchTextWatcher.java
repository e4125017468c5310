/*
 * Watches the search input and passes the full text before and after each edit to the view's
 * OnTextChangeListener, when one is set. For every edit it also schedules a DebounceTask on a new
 * Timer 500 ms later, which asks the view to refresh suggestions.
 */
package com.lorletec.wfcinfo.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.selmetix.log.log1.Logger;

import java.util.Timer;

public class SearchTextWatcher implements TextWatcher {

    /**
     * Set to false on each edit and set to true when a scheduled DebounceTask runs.
     */
    public boolean debounced;

    public SearchTextWatcher(WFCSearchView searchView) {
        this.searchView = searchView;
        this.debounced = false;
    }

    public final WFCSearchView searchView;

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (WFCSearchView.getOnTextChangeListener2(searchView) != null) {
                WFCSearchView.getOnTextChangeListener2(searchView).onAfterTextChanged(s.toString());
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$5", e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        try {
            if (WFCSearchView.getOnTextChangeListener2(searchView) != null) {
                WFCSearchView.getOnTextChangeListener2(searchView).onBeforeTextChanged(s.toString());
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$5", e);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        try {
            this.debounced = false;
            // Every edit gets its own Timer and task, and each task still runs. So three quick
            // keystrokes lead to three suggestion refreshes, each about 500 ms after its own
            // keystroke, and each reads the input text as it is at that moment.
            Timer timer1 = new Timer();
            // 加入持续输入，在指定时间间隔不进行重新搜索
            timer1.schedule(new DebounceTask(this, timer1), 500);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$5", e);
        }
    }
}

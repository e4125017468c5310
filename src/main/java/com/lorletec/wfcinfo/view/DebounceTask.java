/*
 * Runs once on a Timer thread after a text edit. It marks the watcher as debounced, asks the
 * search view's handler to refresh suggestions, and then shuts down the timer it was scheduled on.
 */
package com.lorletec.wfcinfo.view;

import com.selmetix.log.log1.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class DebounceTask extends TimerTask {

    private final SearchTextWatcher watcher;

    public DebounceTask(SearchTextWatcher searchTextWatcher, Timer timer) {
        this.watcher = searchTextWatcher;
        this.timer = timer;
    }

    private final Timer timer;

    @Override
    public void run() {
        try {
            watcher.debounced = true;
            WFCSearchView.getHandler(watcher.searchView).sendEmptyMessage(8);
            this.timer.purge();
            // Each task gets its own Timer from onTextChanged, so cancelling here ends only that
            // timer's thread.
            this.timer.cancel();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.WFCSearchView$5$1", e);
        }
    }
}

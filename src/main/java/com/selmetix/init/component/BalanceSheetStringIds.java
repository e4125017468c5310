package com.selmetix.init.component;

/**
 * A piece of start-up work (an InitTask) under the name the app's config submits it by
 * (AppContextHolder.submitUiTask).
 */
public abstract class BalanceSheetStringIds extends InitTask {
    public BalanceSheetStringIds(String name, int priority, long delayMillis, boolean mainThread) {
        super(name, priority, delayMillis, mainThread);
    }
}

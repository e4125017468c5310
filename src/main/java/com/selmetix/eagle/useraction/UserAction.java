package com.selmetix.eagle.useraction;

import com.selmetix.log.log1.LogHelper;

/**
 * Collects the user's actions (function ids with their parameters) and hands each to the
 * callback. Actions are only taken once tracking has started (EagleInit starts it, after the
 * user agreed to the privacy policy); earlier ones are dropped.
 */
public class UserAction {
    private static final String TAG = "UserAction";
    private static final UserAction INSTANCE = new UserAction();

    private volatile Callback callback = new Callback();
    private volatile boolean started;

    public static UserAction getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback == null ? new Callback() : callback;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Same as sendAction without parameters; for the callers that use this name. */
    public void onEvent(String functionId) {
        sendAction(functionId);
    }

    /** Reports an action with no parameters; the same as sendAction. */
    public void onAction(String functionId) {
        sendAction(functionId);
    }

    public void sendAction(String functionId, SkyUserAction.ParamItem... items) {
        if (!started) {
            return;
        }
        callback.onAction(functionId, items);
    }

    /** Same as sendAction; for the callers that use this name. */
    public void record(String functionId, SkyUserAction.ParamItem... items) {
        sendAction(functionId, items);
    }

    /**
     * Same as sendAction; for the callers that use this name.
     */
    public void recordAction(String functionId, SkyUserAction.ParamItem... items) {
        sendAction(functionId, items);
    }

    /**
     * Same as sendAction; for the callers that use this name.
     */
    public void report(String functionId, SkyUserAction.ParamItem... items) {
        sendAction(functionId, items);
    }

    /** Same as sendAction, for a function id alone; for the callers that use this name. */
    public void trackFunction(String functionId) {
        sendAction(functionId);
    }

    /** Same as sendAction; for the callers that use this name. */
    public void trackEvent(String functionId, SkyUserAction.ParamItem... items) {
        sendAction(functionId, items);
    }

    /**
     * Same as sendAction, for a function id alone; for the callers that use this name.
     */
    public void recordFunction(String functionId) {
        sendAction(functionId);
    }

    /** Same as sendAction, for a function id alone; for the callers that use this name. */
    public void trackStat(String functionId) {
        sendAction(functionId);
    }

    /** Same as sendAction, for a function id alone; for the callers that use this name. */
    public void recordClick(String functionId) {
        sendAction(functionId);
    }

    /** Same as sendAction, for a function id alone; for the callers that use this name. */
    public void recordEvent(String functionId) {
        sendAction(functionId);
    }

    /** Same as sendAction, for a function id alone; for the callers that use this name. */
    public void trackAction(String functionId) {
        sendAction(functionId);
    }

    /** Same as sendAction, for a function id alone; for the callers that use this name. */
    public void track(String functionId) {
        sendAction(functionId);
    }

    /** Same as sendAction, for a function id alone; for the callers that use this name. */
    public void sendEvent(String functionId) {
        sendAction(functionId);
    }

    /** Same as sendAction, for a function id alone; for the callers that use this name. */
    public void reportAction(String functionId) {
        sendAction(functionId);
    }

    /**
     * Receives every tracked action; the default one writes it to the log.
     */
    public static class Callback {
        public void onAction(String functionId, SkyUserAction.ParamItem... items) {
            StringBuilder text = new StringBuilder(String.valueOf(functionId));
            if (items != null) {
                for (SkyUserAction.ParamItem item : items) {
                    if (item != null) {
                        text.append(' ').append(item.getKey()).append('=').append(item.getValue());
                    }
                }
            }
            LogHelper.d(TAG, text.toString());
        }
    }
}

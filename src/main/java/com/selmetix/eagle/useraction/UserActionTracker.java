package com.selmetix.eagle.useraction;

/**
 * Static entry for reporting a user action.
 */
public class UserActionTracker {

    public static void track(String functionId, SkyUserAction.ParamItem... items) {
        UserAction.getInstance().sendAction(functionId, items);
    }

    /** Reports an action with no parameters; the same as track, under the name some callers use. */
    public static void trackAction(String functionId) {
        track(functionId);
    }

    /** The same report as track, under the name some callers use. */
    public static void report(String functionId, SkyUserAction.ParamItem... items) {
        track(functionId, items);
    }

    /** The same report as track, under the name some callers use. */
    public static void reportFunction(String functionId, SkyUserAction.ParamItem... items) {
        track(functionId, items);
    }

    /** The same report as track, under the name some callers use. */
    public static void submit(String functionId, SkyUserAction.ParamItem... items) {
        track(functionId, items);
    }

    /**
     * Reports an action that carries no parameters.
     */
    public static void trackEvent(String functionId) {
        track(functionId);
    }
}

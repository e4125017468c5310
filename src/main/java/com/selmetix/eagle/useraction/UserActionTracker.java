package com.selmetix.eagle.useraction;

/**
 * Static entry for reporting a user action.
 */
public class UserActionTracker {
    /**
     * Function id to the news section (name) and to the news tab (code) that a jump to the main news
     * page opens (MainPageJumpFactory); the code fills in none, so such a jump keeps the page's own.
     */
    public static final java.util.HashMap<String, String> sectionNames = new java.util.HashMap<>();
    public static final java.util.HashMap<String, String> tabCodes = new java.util.HashMap<>();

    public static void track(String functionId, SkyUserAction.ParamItem... items) {
        UserAction.getInstance().sendAction(functionId, items);
    }

    /** Reports an action with no parameters; the same as track, under the name some callers use. */
    /** Reports that the page pageId was opened; params (may be null) are not sent. */
    /** A page view with no parameters. */
    public static void trackPage(String pageId) {
        trackPage(pageId, null);
    }

    public static void trackPage(String pageId, String params) {
        track(pageId);
    }

    public static void trackAction(String functionId) {
        track(functionId);
    }

    /** The same as trackAction, under the name the older BBQ list calls it by. */
    public static void onEvent(String functionId) {
        trackAction(functionId);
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
     * Reports an action with its parameters (none for a plain action).
     */
    public static void trackEvent(String functionId, SkyUserAction.ParamItem... items) {
        track(functionId, items);
    }

    /** Reports the action named key (the quote detail page's tab tracking calls it so). */
    public static void record(String key) {
        track(getEventId(key));
    }

    /** The function id that record reports the action named key under (getEventId). */
    public static String getRecord(String key) {
        return getEventId(key);
    }

    /**
     * The function id that the action named key is reported under: actions are reported by
     * their names, so it is key itself.
     */
    public static String getEventId(String key) {
        return key;
    }
}

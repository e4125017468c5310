package tracking;

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;

import java.util.Map;

/**
 * Reports the live screens' user actions: an event id with its parameters as key/value texts, sent
 * through {@link UserActionTracker}.
 */
public final class EventTracker {

    /**
     * The page source that the next page's visit event reports (a page sets it before it opens
     * another); the opened page resets it to "Other" once reported.
     */
    public static String lastPageSource = "Other";

    /** The list an anchor's page was entered from (the live home's follow list sets it). */
    public static String entrySource = "Other";

    private EventTracker() {
    }

    public static void track(String eventId) {
        UserActionTracker.track(eventId);
    }

    /** A null value is sent as an empty text. */
    public static void track(String eventId, Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            track(eventId);
            return;
        }
        SkyUserAction.ParamItem[] items = new SkyUserAction.ParamItem[params.size()];
        int i = 0;
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            items[i++] = new SkyUserAction.ParamItem(entry.getKey(), value == null ? "" : String.valueOf(value));
        }
        UserActionTracker.track(eventId, items);
    }

    /** The same as track, under the name the speaker page uses. */
    public static void trackWithParams(String eventId, Map<String, ?> params) {
        track(eventId, params);
    }

    /** The same as track, under the name the live room uses for events. */
    public static void trackEvent(String eventId) {
        track(eventId);
    }

    public static void trackEvent(String eventId, Map<String, ?> params) {
        track(eventId, params);
    }

    /** The same as track, under the name the live room's link strip uses. */
    public static void reportFunction(String eventId, Map<String, ?> params) {
        track(eventId, params);
    }

    /** The same as track, under the name the live room's column tab uses. */
    public static void onEvent(String eventId) {
        track(eventId);
    }

    /** The same as track, under the name the live room's column tab uses. */
    public static void onEventWithParams(String eventId, Map<String, ?> params) {
        track(eventId, params);
    }

    /** The same as track, under the name the live room uses for clicks. */
    /** A list item's click: the same report as trackClick. */
    public static void trackItemClick(String eventId, Map<String, ?> params) {
        trackClick(eventId, params);
    }

    public static void trackClick(String eventId, Map<String, ?> params) {
        track(eventId, params);
    }

    /** The same as track, under the name the anchor certificate form uses for a page shown. */
    public static void pageExpose(String eventId, Map<String, ?> params) {
        track(eventId, params);
    }
}
